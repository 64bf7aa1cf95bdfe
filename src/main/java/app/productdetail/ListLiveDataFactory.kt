package app.productdetail

import androidx.lifecycle.MutableLiveData
import flexible.FlexibleItem

/**
 * Each call gives a new list LiveData with no value set.
 */
object ListLiveDataFactory : () -> MutableLiveData<List<FlexibleItem<*>>> {
    override fun invoke(): MutableLiveData<List<FlexibleItem<*>>> = MutableLiveData()
}
