/*
 * Each call returns a fresh MutableLiveData of Boolean with no value set.
 */
package app.orderdetail

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
  override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
