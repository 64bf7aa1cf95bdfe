/*
 * Supplies a new, empty ResolvableLiveData for Throwable errors on every call.
 */
package app.auth.verify

import com.norvonor.lib.app.ResolvableLiveData

internal object ErrorResolvableLiveDataFactory : () -> ResolvableLiveData<Throwable> {
  override fun invoke(): ResolvableLiveData<Throwable> {
    return ResolvableLiveData()
  }
}
