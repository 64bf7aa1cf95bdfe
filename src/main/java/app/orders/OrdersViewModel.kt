/*
 * Fetches orders a page at a time from the repository, appends each page to items and resolves
 * liveItems with that page alone. A failure is reported and resolves an empty list. Subscriptions
 * are kept in one container and cleared in onCleared.
 */
package app.orders

import androidx.lifecycle.ViewModel
import app.cart.OrderRepository
import app.ext.reportError
import app.model2.OrderModel
import com.norvonor.lib.app.ResolvableLiveData
import io.reactivex.disposables.CompositeDisposable

class OrdersViewModel(private val useCase: OrderRepository) : ViewModel(), YourOrdersFragment.OrdersDataSource {
    private val disposables by lazy { CompositeDisposable() }
    private val pageSize = 10
    override val count: Int
        get() = pageSize

    override val items by lazy { ArrayList<OrderModel>() }
    override val liveItems by lazy { ResolvableLiveData<List<OrderModel>>() }

    override fun refresh() {
        // Requests the next page after the items already loaded
        val observable = useCase.loadOrders(count, items.size)
        disposables.add(
            observable.subscribe(
                {
                    items.addAll(it)
                    liveItems.resolve(it)
                },
                {
                    reportError(it)
                    // Resolving an empty list still lets the fragment's observer call
                    // notifyLoadMoreComplete, so the load-more cycle ends.
                    liveItems.resolve(ArrayList())
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
