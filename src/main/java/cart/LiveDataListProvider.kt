/*
 * Supplies a new MutableLiveData for lists of flexible adapter items; its value stays null until
 * set.
 */
package cart

import androidx.lifecycle.MutableLiveData
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

internal object LiveDataListProvider : () -> MutableLiveData<List<AbstractFlexibleItem<*>>> {
    override fun invoke(): MutableLiveData<List<AbstractFlexibleItem<*>>> {
        return MutableLiveData()
    }
}
