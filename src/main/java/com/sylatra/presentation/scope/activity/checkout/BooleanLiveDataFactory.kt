/*
 * Supplies a new, empty MutableLiveData of Boolean on every invocation; no instance is shared
 * between calls.
 */
package com.sylatra.presentation.scope.activity.checkout

import androidx.lifecycle.MutableLiveData

/**
 * Plain live data provider.
 *
 */
internal object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
  override fun invoke(): MutableLiveData<Boolean> {
    return MutableLiveData()
  }
}
