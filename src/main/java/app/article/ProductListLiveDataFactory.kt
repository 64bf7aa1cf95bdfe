/*
 * Supplies a new, empty MutableLiveData for a list of flexible adapter items each time it is
 * invoked.
 */
package app.article

import androidx.lifecycle.MutableLiveData
import eu.davidea.flexibleadapter.items.IFlexible
import kotlin.jvm.functions.Function0

internal object ProductListLiveDataFactory : Function0<MutableLiveData<List<IFlexible<*>>>> {
    override fun invoke(): MutableLiveData<List<IFlexible<*>>> {
        return MutableLiveData()
    }
}
