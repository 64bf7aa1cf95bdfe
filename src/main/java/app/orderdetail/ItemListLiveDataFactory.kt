/*
 * Each call returns a new MutableLiveData for IFlexible item lists, holding no value yet.
 */
package app.orderdetail

import androidx.lifecycle.MutableLiveData
import eu.davidea.flexibleadapter.items.IFlexible

internal object ItemListLiveDataFactory : () -> MutableLiveData<List<IFlexible<*>>> {
  override fun invoke(): MutableLiveData<List<IFlexible<*>>> = MutableLiveData()
}
