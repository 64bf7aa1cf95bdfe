/*
 * Function object creating a new, empty MutableLiveData for a list of FlexibleAdapter items on
 * each call.
 */
package app.productdetail

import androidx.lifecycle.MutableLiveData
import eu.davidea.flexibleadapter.items.IFlexible

object ListLiveDataFactory : () -> MutableLiveData<List<IFlexible<*>>> {
    override fun invoke(): MutableLiveData<List<IFlexible<*>>> = MutableLiveData()
}
