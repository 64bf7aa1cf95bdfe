/*
 * Keeps one Rx subscription to the repository's order stream. loadOrder remembers the id, and
 * refresh and onVisible both go through load, which replaces any earlier subscription. Each
 * emitted order becomes currentOrder and a fresh row list. Clicks from the rows are forwarded to
 * live data for the fragment to act on.
 */
package app.orderdetail

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.CartUpdater
import app.cart.OrderRepository
import app.model2.OrderModel
import app.presentation.item.ShipperItem
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.room.AppDatabase
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable
import orderdetail.ProductOrderDetailItem
import javax.inject.Inject

/**
 * Loads one order for the order detail screen and turns its lines into list rows, after a row for
 * the order's shipper once one is assigned. A tap on a row is handed to the screen through
 * productDetailLiveData, a tap on the shipper's row through locationLiveData; a failed load goes
 * to errorLiveData.
 */
class OrderDetailViewModel @Inject constructor(
    private val orders: OrderRepository,
    private val database: AppDatabase
) : ViewModel(), OrderDetailFragment.OrderDetailViewModel, ProductOrderDetailItem.ItemClickListener,
    ShipperItem.ShipperListener {

    /**
     * Created on first access through lazy; orderItems exposes it read-only while load writes to
     * it.
     */
    private val items by lazy(ItemListLiveDataFactory)
    override val orderItems: LiveData<List<IFlexible<*>>> get() = items
    override val productDetailLiveData by lazy(ResolvableItemViewLiveDataFactory)
    override val orderLiveData by lazy(ResolvableLiveDataFactory)
    override val locationLiveData by lazy(ResolvableViewLiveDataFactory)
    override val retryLiveData by lazy(BooleanLiveDataFactory)
    override val errorLiveData = ResolvableLiveData<Throwable>()
    override val orderUpdatesLiveData = ResolvableLiveData<CartUpdater.UpdateResult>()
    override var currentOrder: OrderModel? = null

    /**
     * Kept so refresh and onVisible can reload without the fragment passing the id again. It is
     * null until loadOrder runs, and until then both do nothing.
     */
    private var orderId: String? = null
    private var loading: Disposable? = null

    override fun loadOrder(context: Context?, orderId: String, screenWidth: Int, resources: Resources, fragment: Fragment) {
        this.orderId = orderId
        load(orderId)
    }

    private fun load(orderId: String) {
        // Disposing first leaves only one subscription writing to items, even when load is called
        // again for the same id.
        loading?.dispose()
        loading = orders.observeOrder(orderId).subscribe({ order ->
            currentOrder = order
            // This gives zero or one row: the shipper row appears only when the order's delivery
            // task has an assignee.
            val shipperRow = listOfNotNull(order.deliveryTask()?.assignedTo()?.let { ShipperItem(order, this) })
            // A null lineItems gives no product rows, and lines without an orderLineItemModel
            // fragment are skipped instead of shown empty. Every emission replaces the whole list.
            items.value = shipperRow + order.lineItems().orEmpty().mapNotNull { line ->
                line.fragments().orderLineItemModel()?.let { ProductOrderDetailItem(it, null, this) }
            }
        }, { error ->
            errorLiveData.resolve(error)
        })
    }

    /**
     * Asks the local store to refresh the order screens, then loads the order again.
     */
    override fun refresh() {
        OrderDetailRefreshCallback(database)
        orderId?.let(::load)
    }

    override fun onVisible() {
        // Reloads only while currentOrder is still null, as after a load that failed before its
        // first order. An order already shown is not fetched again here.
        if (currentOrder == null) orderId?.let(::load)
    }

    override fun onItemClicked(item: ProductOrderDetailItem, view: View) {
        productDetailLiveData.resolve(Pair(item, view))
    }

    /** The shipper's row while the order is shipping: the screen opens the shipper's position. */
    override fun onTrackShipper(order: OrderModel, view: View) {
        locationLiveData.resolve(Pair(order, view))
    }

    /** The shipper's button on a delivered, unrated order: the screen opens the order's rating. */
    override fun onContactShipper(order: OrderModel) {
        orderLiveData.resolve(order)
    }

    override fun onCleared() {
        // Ends the subscription so a late emission cannot write to the live data of a cleared
        // ViewModel.
        loading?.dispose()
        super.onCleared()
    }
}
