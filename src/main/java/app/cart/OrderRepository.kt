package app.cart

import app.api.ApiRepository
import app.prefs.LocalDataSource
import app.query.GetYourOrderQuery
import app.query.GetYourOrdersQuery
import com.sylatra.domain.BaseUseCase
import app.model2.OrderModel
import po.a_2
import pp.k_2
import pp.q_2
import vj.Optional

class OrderRepository(
        private val remote: ApiRepository,
        private val local: a_2<LocalDataSource>
) : BaseUseCase() {

    private val lastOrder: q_2<Optional<OrderModel>> get() {
        return q_2.n {
            // Optional.b wraps the stored id, which may be null after clearLocalOrder; it.d() then
            // decides whether a remote fetch is made.
            Optional.b(local.get().lastOrderId)
        }.m {
            if(it.d()) {
                val value = GetYourOrderQuery.builder()
                    .orderId(it.c())
                    .build()

                remote.apolloClient.enqueue(value).p {
                    // A missing order at any level of the response becomes an empty Optional
                    // rather than an error.
                    Optional.b(it.b()?.myOrder?.fragments?.orderModel)
                }
            } else {
                // With no stored id the stream emits an empty Optional instead of querying the
                // server.
                q_2.o(Optional.a())
            }
        }
    }

    fun clearLocalOrder() {
        local.get().lastOrderId = null
    }

    fun clearOrderIfCurrent(orderId: String) {
        // equals on the stored id tolerates a null stored value, so nothing is cleared when no
        // order is stored.
        if(local.get().lastOrderId.equals(orderId)) {
            clearLocalOrder()
        }
    }

    fun observeLastOrder(): k_2<Optional<OrderModel>> = lastOrder.z()
        .m0(subscribeScheduler).X(schedulerObserve)

    fun observeOrder(orderId: String): k_2<OrderModel> {
        val query = GetYourOrderQuery.builder()
            .orderId(orderId)
            .build()
        return remote.apolloClient.enqueue(query).p {
            // Unlike lastOrder, a missing order or response here throws inside the stream instead
            // of yielding an empty value.
            it.b()!!.myOrder!!.fragments.orderModel
        }.z().m0(subscribeScheduler)
                .X(schedulerObserve)
    }

    fun observeOrders(page: Int, pageSize: Int): k_2<List<OrderModel>> {
        val query = GetYourOrdersQuery.builder()
                .page(page)
                .pageSize(pageSize)
                .build()
        return remote.apolloClient.enqueue(query).p {
            // A null response or order list fails the stream; an empty list passes through as an
            // empty result.
            it.b()!!.myOrders!!
        }.p { list ->
            list.map {
                it.fragments.orderModel
            }
        }.z().m0(subscribeScheduler)
                .X(schedulerObserve)
    }
}
