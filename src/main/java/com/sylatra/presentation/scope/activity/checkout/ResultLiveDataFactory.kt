/*
 * Creates an empty MutableLiveData to hold the prepare-checkout shipping address result; each call
 * returns a separate instance.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData
import app.mutation.PrepareCheckoutAddressMutation

internal object ResultLiveDataFactory : () -> MutableLiveData<PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress> {
  override fun invoke(): MutableLiveData<PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress> {
    return MutableLiveData()
  }
}
