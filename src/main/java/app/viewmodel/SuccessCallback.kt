/*
 * On success, calls onDone with false first and only then hands the order model to onSuccess.
 */
package app.viewmodel

import app.model2.OrderModel

internal class SuccessCallback(
    private val onDone: (Boolean) -> Unit,
    private val onSuccess: (OrderModel) -> Unit
) : Function1<OrderModel, Unit> {
    override fun invoke(orderModel: OrderModel) {
        onDone(false)
        onSuccess(orderModel)
    }
}
