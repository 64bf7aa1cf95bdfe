/*
 * Parses a string into a JSONObject; malformed text throws JSONException.
 */
package com.sylatra.presentation.scope.activity.checkout

import org.json.JSONObject

internal object ParseJsonObject : (String) -> JSONObject {
    override fun invoke(it: String): JSONObject = JSONObject(it)
}
