/*
 * Creates a new, empty MutableLiveData of Boolean per call.
 */
package app.auth.verify

import androidx.lifecycle.MutableLiveData

internal object ProgressLiveDataFactory : () -> MutableLiveData<Boolean> {
  override fun invoke(): MutableLiveData<Boolean> {
    return MutableLiveData()
  }
}
