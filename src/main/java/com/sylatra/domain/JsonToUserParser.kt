/*
 * Writes the JSONObject back to a string and lets a new default Gson bind it to FacebookProfile
 * fields.
 */
package com.sylatra.domain

import com.google.gson.Gson
import app.model.FacebookProfile
import org.json.JSONObject

internal object JsonToUserParser : (JSONObject) -> FacebookProfile {
    override fun invoke(jsonObject: JSONObject): FacebookProfile {
        return Gson().fromJson(jsonObject.toString(), FacebookProfile::class.java)
    }
}
