/*
 * Adapts a successful result into the shared two-argument order callback by passing the result
 * with a null error.
 */
package com.sylatra.presentation.scope.activity.checkout

import order.OrderResult

internal class ResultConsumer(
    private val callback: (OrderResult?, Throwable?) -> Unit,
) : (OrderResult) -> Unit {
    override fun invoke(result: OrderResult) {
        callback(result, null)
    }
}
