/*
 * Creates a fresh MutableLiveData of CheckoutStep per call, holding no value until one is set.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData
import app.checkout2.CheckoutStep

internal object ModelLiveDataFactory : () -> MutableLiveData<CheckoutStep> {
  override fun invoke(): MutableLiveData<CheckoutStep> {
    return MutableLiveData()
  }
}
