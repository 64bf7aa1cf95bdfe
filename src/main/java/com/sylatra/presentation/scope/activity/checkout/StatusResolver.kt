/*
 * Collapses a code list, such as ErrorCodeParser's output, into a single status name.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.checkout2.PaymentStatus2

internal object StatusResolver : (ArrayList<Long>) -> String {
    override fun invoke(errorList: ArrayList<Long>): String {
        // Statuses are checked in order of priority; the first one present wins
        val contains = errorList.contains(PaymentStatus2.SUCCESS.value)
        // For example, a list holding both the FAIL and CANCEL values yields "CANCEL"; an empty
        // list or one with only unknown codes yields "ERROR".
        val status = when {
            contains -> "SUCCESS"
            errorList.contains(PaymentStatus2.CANCEL.value) -> "CANCEL"
            errorList.contains(PaymentStatus2.FAIL.value) -> "FAIL"
            errorList.contains(PaymentStatus2.PROCESSING.value) -> "PROCESSING"
            errorList.contains(PaymentStatus2.ERROR.value) -> "ERROR"
            else -> "ERROR"
        }
        return status
    }
}
