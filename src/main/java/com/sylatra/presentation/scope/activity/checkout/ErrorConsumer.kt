/*
 * Adapts an error into the shared two-argument order callback by passing a null result alongside
 * the error.
 */
package com.sylatra.presentation.scope.activity.checkout

import order.OrderResult

internal class ErrorConsumer(
    private val callback: (OrderResult?, Throwable?) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(null, error)
    }
}
