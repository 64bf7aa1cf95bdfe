/*
 * Returns a newly constructed ResolvableLiveData for UserAddress each time it is invoked, so no
 * holder is shared between calls.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.places.model.UserAddress
import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableLiveDataFactory : () -> ResolvableLiveData<UserAddress> {
  override fun invoke(): ResolvableLiveData<UserAddress> {
    return ResolvableLiveData()
  }
}
