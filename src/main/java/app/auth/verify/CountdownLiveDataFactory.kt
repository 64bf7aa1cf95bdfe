/*
 * Creates a new MutableLiveData of Int, with no initial value, per call.
 */
package app.auth.verify

import androidx.lifecycle.MutableLiveData

internal object CountdownLiveDataFactory : () -> MutableLiveData<Int> {
  override fun invoke(): MutableLiveData<Int> {
    return MutableLiveData()
  }
}
