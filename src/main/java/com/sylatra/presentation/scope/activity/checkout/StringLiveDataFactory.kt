/*
 * Returns a new, empty MutableLiveData of String each time it is invoked.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData

internal object StringLiveDataFactory : () -> MutableLiveData<String> {
  override fun invoke(): MutableLiveData<String> {
    return MutableLiveData()
  }
}
