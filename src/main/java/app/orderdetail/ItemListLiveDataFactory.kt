package app.orderdetail

import androidx.lifecycle.MutableLiveData
import items.FlexibleItem

/**
 * Each call yields an empty holder with no value set until a list is posted.
 */
internal object ItemListLiveDataFactory : () -> MutableLiveData<List<FlexibleItem<*>>> {
  override fun invoke(): MutableLiveData<List<FlexibleItem<*>>> = MutableLiveData()
}
