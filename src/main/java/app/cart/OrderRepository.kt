/*
 * Reads a customer's orders through Apollo GraphQL queries on the remote ApiRepository and keeps
 * the id of the last order in LocalDataSource. Every public stream subscribes on
 * subscribeScheduler and delivers on schedulerObserve, both inherited from BaseUseCase. lastOrder
 * chains the stored id into a single-order query, while the clear methods only reset that stored
 * id.
 */
package app.cart

import app.api.ApiRepository
import app.prefs.LocalDataSource
import app.query.GetYourOrderQuery
import app.query.GetYourOrdersQuery
import com.sylatra.domain.BaseUseCase
import app.model2.OrderModel
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import com.google.common.base.Optional

class OrderRepository(
        private val remote: ApiRepository,
        private val local: Lazy<LocalDataSource>
) : BaseUseCase() {

    /**
     * This is a getter, so each access builds a new Single, and fromCallable reads the stored id
     * only when the Single is subscribed, not when the property is read.
     */
    private val lastOrder: Single<Optional<OrderModel>> get() {
        return Single.fromCallable {
            // Optional.fromNullable wraps the stored id, which may be null after clearLocalOrder; it.isPresent() then
            // decides whether a remote fetch is made.
            Optional.fromNullable(local.get().getLastOrderId())
        }.flatMap {
            if(it.isPresent()) {
                val value = GetYourOrderQuery.builder()
                    .setOrderId(it.get())
                    .build()

                remote.apolloClient.query(value).map {
                    // Unlike observeOrder, a response without data or without an order yields
                    // absent instead of an error.
                    Optional.fromNullable(it.data()?.myOrder?.fragments?.orderModel)
                }
            } else {
                Single.just(Optional.absent())
            }
        }
    }

    fun clearLocalOrder() {
        local.get().setLastOrderId(null)
    }

    fun clearOrderIfCurrent(orderId: String) {
        // Clears only when the stored id matches; the id of another order leaves the stored one
        // untouched.
        if(local.get().getLastOrderId().equals(orderId)) {
            clearLocalOrder()
        }
    }

    fun observeLastOrder(): Observable<Optional<OrderModel>> = lastOrder.toObservable()
        .subscribeOn(subscribeScheduler).observeOn(schedulerObserve)

    fun observeOrder(orderId: String): Observable<OrderModel> {
        val query = GetYourOrderQuery.builder()
            .setOrderId(orderId)
            .build()
        return remote.apolloClient.query(query).map {
            // If the response has no data or no order, the !! throws inside map, so the stream
            // ends with an error.
            it.data()!!.myOrder!!.fragments.orderModel
        }.toObservable().subscribeOn(subscribeScheduler)
                .observeOn(schedulerObserve)
    }

    /** One page of the customer's orders: at most limit orders after the first skip ones. */
    fun loadOrders(limit: Int, skip: Int): Observable<List<OrderModel>> = observeOrders(skip, limit)

    /**
     * page goes to setSkip unchanged, so it counts orders to skip, not pages; loadOrders passes
     * its skip here, so skip 20 with limit 10 fetches orders 21 to 30.
     */
    fun observeOrders(page: Int, pageSize: Int): Observable<List<OrderModel>> {
        val query = GetYourOrdersQuery.builder()
                .setSkip(page)
                .setLimit(pageSize)
                .build()
        return remote.apolloClient.query(query).map {
            it.data()!!.myOrders!!
        }.map { list ->
            list.map {
                it.fragments.orderModel
            }
        }.toObservable().subscribeOn(subscribeScheduler)
                .observeOn(schedulerObserve)
    }
}
