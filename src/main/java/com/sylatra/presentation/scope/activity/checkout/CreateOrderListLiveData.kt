/*
 * Returns a new MutableLiveData for order item lists on every call, starting with no value.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData
import model.OrderItem

internal object CreateOrderListLiveData : () -> MutableLiveData<List<OrderItem>> {
    override fun invoke(): MutableLiveData<List<OrderItem>> = MutableLiveData()
}
