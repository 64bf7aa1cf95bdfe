/*
 * Usable wherever a () -> MutableLiveData<OrderSummary> is expected; each call gives a new holder
 * with no value set, so its observers see nothing until a value is set or posted.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData
import order.OrderSummary

/**
 * Supplies a fresh, empty MutableLiveData for an order summary on every call.
 */
internal object CreateOrderSummaryLiveData : () -> MutableLiveData<OrderSummary> {
    override fun invoke(): MutableLiveData<OrderSummary> = MutableLiveData()
}
