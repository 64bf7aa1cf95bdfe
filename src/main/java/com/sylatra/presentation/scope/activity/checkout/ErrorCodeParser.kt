/*
 * Turns a webhook JSON payload into a list of numeric codes: every "errorCode" in the "errors"
 * array or, when there are none, the PaymentStatus2 value that matches "data.paymentStatus".
 */
package com.sylatra.presentation.scope.activity.checkout

import app.checkout2.PaymentStatus2
import org.json.JSONObject

internal object ErrorCodeParser : (JSONObject) -> ArrayList<Long> {
    override fun invoke(webhookData: JSONObject): ArrayList<Long> {
        // org.json throws JSONException if "errors" is missing or an element has no numeric
        // "errorCode".
        val errors = webhookData.getJSONArray("errors")
        val length = errors.length()
        val errorList = arrayListOf<Long>()
        for (i in 0 until length) {
            val errorCode = errors.getJSONObject(i).getLong("errorCode")
            errorList.add(errorCode)
        }
        // Without error codes, fall back to the reported payment status
        if (errorList.isEmpty()) {
            val data = webhookData.getJSONObject("data")
            // An unrecognised status string adds nothing, so the returned list can still be empty.
            when (data.getString("paymentStatus")) {
                "SUCCESS" -> errorList.add(PaymentStatus2.SUCCESS.value)
                "FAIL" -> errorList.add(PaymentStatus2.FAIL.value)
                "ERROR" -> errorList.add(PaymentStatus2.ERROR.value)
                "PROCESSING" -> errorList.add(PaymentStatus2.PROCESSING.value)
                "CANCEL" -> errorList.add(PaymentStatus2.CANCEL.value)
            }
        }
        return errorList
    }
}
