/*
 * Wraps the GraphQL API and the Room database for cart work, each method returning an RxJava
 * Single. Stock lookup stores fetched variants through the product DAO, cart creation unwraps the
 * synced cart fragment, and cart update sends tracking on subscribe and records the returned
 * variant ids after success.
 */
package app.cart

import android.os.AsyncTask
import app.api.ApiRepository
import com.sylatra.data.type.CartItemInput
import com.sylatra.data.type.VoucherInput
import com.sylatra.room.AppDatabase
import app.model2.CustomerCartModel
import app.model.product.StockInfo
import app.mutation.SyncCartMutation
import io.reactivex.Single
import app.query.GetStockInfosQuery
import app.cart.update.UpdateToCartMutation

class CartRepository(
    private val remote: dagger.Lazy<ApiRepository>,
    private val database: dagger.Lazy<AppDatabase>
) {
    /**
     * Built on first use; tracking subscriptions run on the AsyncTask thread pool.
     */
    private val ioScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    fun getStocks(variantIds: List<String>): Single<List<StockInfo>> {
        return remote.get().apolloWrapper.query(GetStockInfosQuery.builder()
            .ids(variantIds)
            .build())
            .map {
                it.data()?.getPublicNodes()
            }
            .map {
                // Each node must be a product variant; any other node type fails the Single with a
                // ClassCastException.
                it.map { node -> node as GetStockInfosQuery.AsProductVariant }
            }
            .map {
                // The Single emits whatever the DAO returns after storing the variants.
                database.get().getProductDao().convertAndInsert(it)
            }
    }

    fun createCart(
        sessionId: String, codes: List<VoucherInput>,
        items: List<CartItemInput>
    ): Single<CustomerCartModel> {
        return remote.get().apolloWrapper.mutate(SyncCartMutation.builder()
            .setSessionId(sessionId)
            .setDiscountCodes(codes)
            .setCartItemInputs(items)
            .build())
            .map {
                it.data()?.getSyncCart()
            }
            .map {
                // Callers receive the CustomerCartModel fragment rather than the mutation's
                // response type.
                it.getFragments().getCustomerCartModel()
            }
    }

    fun updateToCart(
        sessionId: String, trackingIps: List<CartItemInput>,
        inputs: List<CartItemInput>
    ): Single<UpdateToCartMutation.UpdateToCart> {
        return remote.get().apolloWrapper.mutate(
            UpdateToCartMutation.builder()
                .setSessionId(sessionId)
                .setCartItemInputs(inputs)
                .build()
        )
            .map {
                // A missing data or updateToCart result fails the Single with a
                // NullPointerException.
                it.data()?.updateToCart()!!
            }
            // Sends the tracking request alongside the mutation
            .doOnSubscribe {
                // Fires on every subscription, independent of the mutation's outcome, and its
                // result is discarded.
                remote.get().sendTracking(sessionId, trackingIps)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe()
            }
            // Stores the variant ids of the returned cart off the main thread
            .doAfterSuccess {
                // AsyncTask.execute uses the serial executor, so successive updates write in
                // submission order.
                AsyncTask.execute {
                    val productDao = database.get().getProductDao()
                    val prodVariantIds = mutableListOf<String>()
                    it.getCustomerCart()?.getFragments()?.getCustomerCartModel()
                        ?.lineItems()?.let {
                        it.forEach { item ->
                            item.productVariant()?.id()?.let { id ->
                                prodVariantIds.add(id)
                            }
                        }
                    }
                    // Still called with an empty list when the cart has no line items; lines
                    // without a variant id are skipped.
                    productDao.updateCartVariantIds(prodVariantIds)
                }
            }
    }

}
