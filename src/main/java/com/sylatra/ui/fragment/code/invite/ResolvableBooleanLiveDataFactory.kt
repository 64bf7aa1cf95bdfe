/*
 * A singleton factory that returns a new, empty ResolvableLiveData<Boolean> on every call.
 */
package com.sylatra.ui.fragment.code.invite

import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableBooleanLiveDataFactory : () -> ResolvableLiveData<Boolean> {
  override fun invoke(): ResolvableLiveData<Boolean> {
    return ResolvableLiveData()
  }
}
