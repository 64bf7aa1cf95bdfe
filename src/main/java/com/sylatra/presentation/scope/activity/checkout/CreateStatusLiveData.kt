/*
 * Returns a new MutableLiveData for checkout status on every call, starting with no value.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData
import model.CheckoutStatus

internal object CreateStatusLiveData : () -> MutableLiveData<CheckoutStatus> {
    override fun invoke(): MutableLiveData<CheckoutStatus> = MutableLiveData()
}
