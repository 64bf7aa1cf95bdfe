/*
 * Builds a new ResolvableLiveData of Boolean through its no-argument constructor on each
 * invocation.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableBooleanFactory : () -> ResolvableLiveData<Boolean> {
  override fun invoke(): ResolvableLiveData<Boolean> {
    return ResolvableLiveData()
  }
}
