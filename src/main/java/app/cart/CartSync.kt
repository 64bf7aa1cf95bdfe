/*
 * Keeps a locally stored cart and the server cart in step in both directions. Local variants and
 * vouchers are sent to the server through createCartSingle, and the cart the server returns is
 * diffed into local promotions, variants and gift data and then saved as CartInfo. Server syncs
 * run through one Observable built in init: emitPendingSyncs pushes the pendingSyncs counter into
 * it, and each value that differs from the previous one starts syncCartToServer. The
 * "syncCartToLocal" and "syncCartToServer" code states on useCaseCart stay true while each phase
 * runs.
 */
package app.cart

import android.os.AsyncTask
import android.os.Looper
import app.data.model.CartInfo
import app.model.product.PromotionInfo
import app.model.product.StockQuantityInfo
import app.model2.CustomerCartModel
import app.storage.LocalStore
import com.sylatra.data.type.CartItemInput
import com.sylatra.data.type.VoucherInput
import com.sylatra.room.AppDatabase
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * sessionManager and useCaseCart are dagger Lazy values, resolved with get() only when a sync
 * runs, not when the object is built.
 */
class CartSync(
    private val sessionManager: Lazy<SessionRepository>,
    private val useCaseCartLocal: CartLocalUseCase,
    private val useCaseCartOnline: CartRepository,
    private val relatedPromotion: PromotionRepository,
    private val database: AppDatabase,
    private val useCaseCart: Lazy<CheckoutRepository>
) {

    /**
     * Holds the subscription to the sync pipeline set up in init.
     */
    private var disposable: Disposable? = null
    /**
     * Both schedulers are created on first use; every chain here subscribes on io and delivers
     * results on the Android main thread.
     */
    private val ioScheduler: Scheduler by lazy {
        Schedulers.io()
    }
    private val schedulerMain: Scheduler by lazy {
        AndroidSchedulers.mainThread()
    }
    /**
     * Only the subscribe callbacks in init change this, once per finished or failed server sync.
     * Because of distinctUntilChanged, a request made before the previous result arrives carries
     * the same value and is dropped: the counter is 0, emitting 0 starts a sync, and a second 0 is
     * ignored until the result raises the counter to 1.
     */
    private var pendingSyncs = 0
    /**
     * Stays null until the pipeline in init is subscribed.
     */
    private var syncEmitter: ObservableEmitter<Int>? = null

    init {
        // Every emitted value triggers a server sync; failures are retried after a short delay.
        val emitter = Observable.create { setSyncEmitter(it) }
        disposable = emitter
            .distinctUntilChanged()
            .flatMap {
                // Single.defer builds a new syncCartToServer chain on each attempt, so every retry
                // reads the session and local data again.
                Single.defer { syncCartToServer() }.toObservable().retryWhen(RetryPolicy())
            }
            .retryWhen(RetryPolicy())
            .subscribeOn(ioScheduler)
            .observeOn(schedulerMain)
            .subscribe(Consumer { pendingSyncs++ }, Consumer { pendingSyncs++ })
    }

    private fun setSyncEmitter(emitter: ObservableEmitter<Int>) {
        syncEmitter = emitter
    }

    private fun diffAsSingle(model: CustomerCartModel): Single<Unit> {
        // fromCallable runs diff only when subscribed, on the surrounding chain's scheduler, and
        // turns any exception into an error of the Single.
        return Single.fromCallable { diffAsCallable(model) }
    }

    private fun diffAsCallable(model: CustomerCartModel) {
        diff(model)
    }

    private fun createCartSingle(session: String): Single<CustomerCartModel> {
        // Each stored variant becomes one CartItemInput carrying its quantity.
        val items = useCaseCartLocal.getVariants().map {
            CartItemInput.builder().productVariantId(it.variantId).quantity(it.quantity).build()
        }
        val voucher1 = useCaseCartLocal.localSettings
        val voucher2 = relatedPromotion.getAll()
        // The locally stored voucher is only sent when no related promotions exist.
        val vouchers = if (voucher1 != null && voucher2.isEmpty()) {
            listOf(
                VoucherInput.builder()
                    .value(voucher1.value)
                    .type(voucher1.type)
                    .code(voucher1.code)
                    .build()
            )
        } else {
            voucher2.map {
                VoucherInput.builder()
                    .value(it.value)
                    .type(it.type)
                    .code(it.code)
                    .build()
            }
        }
        return useCaseCartOnline.createCart(session, vouchers, items)
    }

    /** Brings the cart back in line with the server after a change was dropped: requests a new sync. */
    fun reset() = emitPendingSyncs()

    /**
     * Sends the current counter value and does nothing when the emitter is unset or disposed.
     */
    fun emitPendingSyncs() {
        if (syncEmitter != null && syncEmitter!!.isDisposed().not()) {
            syncEmitter!!.onNext(pendingSyncs)
        }
    }

    /**
     * Returns dataReturn in both branches. With a non-null cart it first runs diff and saves the
     * cart, and doFinally clears the state flag on success, error or dispose. A null cart does no
     * local work and sets no flag.
     */
    fun <T> syncCartToLocal(dataReturn: T, cart: CustomerCartModel?): Single<T> {
        return if (cart != null) {
            useCaseCart.get().setCodeState("syncCartToLocal", true)
            diffAsSingle(cart).map {
                // This step runs on the io scheduler, so saveSilently writes inline.
                saveSilently(cart)
            }.map {
                ConstantLambda(dataReturn).invoke(it) as T
            }.doFinally {
                useCaseCart.get().setCodeState("syncCartToLocal", false)
            }.subscribeOn(ioScheduler).observeOn(schedulerMain)
        } else {
            Single.just(dataReturn)
        }
    }

    /**
     * Takes the session, builds the server cart from local data, diffs that cart into local
     * storage and saves it.
     */
    fun syncCartToServer(): Single<Unit> {
        useCaseCart.get().setCodeState("syncCartToServer", true)
        return sessionManager.get().getSession()
            .flatMap { createCartSingle(it) }
            .flatMap {
                syncCartToLocal(it, it)
            }
            .map {
                // Runs on the main thread because syncCartToLocal observes there, so saveSilently
                // hands this write to AsyncTask. A cart the earlier save already stored is skipped
                // by save's equality check.
                saveSilently(it)
            }
            .doFinally {
                useCaseCart.get().setCodeState("syncCartToServer", false)
            }
            .subscribeOn(ioScheduler)
            .observeOn(schedulerMain)
    }

    private fun saveSilently(model: CustomerCartModel) {
        val task = Runnable { save(model) }
        // Keep the write off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Returns before the write finishes. On other threads the write completes before the
            // call returns.
            AsyncTask.execute(task)
        } else {
            task.run()
        }
    }

    private fun save(model: CustomerCartModel) {
        val map1 = CartInfo.toCartInfo(model)
        // Writes only when the conversion gives a non-null value that differs from the stored one,
        // so saving an unchanged cart again does nothing.
        if (map1 != null && useCaseCartLocal.getProductInfo() != map1) {
            useCaseCartLocal.saveProductInfo(map1)
        }
    }

    /**
     * A missing quantity becomes 0, and prices are truncated with toInt. Promotions without an id
     * are left out. Gifts need an id and a positive quantity, and the gift list is null when the
     * line has none.
     */
    private fun CustomerCartModel.LineItem.asStockQuantityInfo(
        variantId: String,
        productId: String
    ): StockQuantityInfo {
        val promotions = mutableListOf<StockQuantityInfo.Promotion>()
        appliedPromotionForCartItems?.forEach { promotion ->
            val promotionId = promotion.promotion?.id
            val promotionUsed = promotion.quantityPromotionalCouponUsed?.toInt()
            val giftLineItems = promotion.giftForLineItems
            val gifts = giftLineItems?.mapNotNull { gift ->
                val giftId = gift.giftProduct?.id
                val quantity = gift.quantityGift
                if (quantity != null && giftId != null && quantity > 0) {
                    LocalStore.Gift(giftId, promotionId, promotionUsed, quantity)
                } else {
                    null
                }
            }
            if (promotionId != null) {
                promotions.add(
                    StockQuantityInfo.Promotion(
                        promotionId,
                        promotionUsed,
                        gifts
                    )
                )
            }
        }
        return StockQuantityInfo(
            variantId,
            productId,
            quantity ?: 0,
            totalPrice?.toInt(),
            actualPrice?.toInt(),
            savingPrice?.toInt(),
            promotions
        )
    }

    private fun diff(cart: CustomerCartModel) {
        val voucher = useCaseCartLocal.localSettings
        val promotions = cart.appliedDiscountCodeList
        // Server codes lacking a code or a value are dropped. The list is null when the server
        // sends none.
        val vouchers = promotions?.mapNotNull {
            val code = it.code
            val p = it.value
            if (code != null && p != null) {
                PromotionInfo(code, p, it.type, it.discountInfo)
            } else {
                null
            }
        }
        val oldVouchers = relatedPromotion.getAll()
        var insert = false
        // A stored promotion whose code is absent from the server list is deleted. A null server
        // list deletes every stored promotion.
        for (old in oldVouchers) {
            val cp = vouchers?.firstOrNull { it.code == old.code }
            if (cp == null) {
                relatedPromotion.deleteByCode(old.code)
            } else if (cp != old) {
                insert = true
            }
        }
        // The server list is written when a stored promotion changed or a server code has no
        // stored counterpart.
        if (vouchers != null && vouchers.any { v -> oldVouchers.none { it.code == v.code } }) {
            insert = true
        }
        // An empty server list writes nothing, even when insert is true.
        if (insert && vouchers != null && vouchers.isNotEmpty()) {
            relatedPromotion.insertAll(vouchers)
        }
        if (voucher != null) {
            // The local voucher is inserted on every diff, after the server list, with an empty
            // code when its code is null and no discount info.
            relatedPromotion.insertAll(
                listOf(
                    PromotionInfo(
                        voucher.code ?: "",
                        voucher.value,
                        voucher.type,
                        null
                    )
                )
            )
        }

        // Compare the stored variants with the server's line items.
        val updatedIds = mutableListOf<String>()
        val toUpdate = mutableListOf<StockQuantityInfo>()
        val toRemove = mutableListOf<StockQuantityInfo>()
        useCaseCartLocal.getVariants().forEach { old ->
            val line = cart.lineItems?.firstOrNull {
                it.productVariant?.id == old.variantId && it.productVariant?.product?.id == old.productId
            }
            val variantId = line?.productVariant?.id
            val productId = line?.productVariant?.product?.id
            val variantItem = if (line != null && variantId != null && productId != null) {
                line.asStockQuantityInfo(variantId, productId)
            } else {
                null
            }
            if (variantItem == null) {
                toRemove.add(old)
            } else {
                if (variantItem != old) {
                    toUpdate.add(variantItem)
                    updatedIds.add(variantItem.variantId)
                } else {
                    updatedIds.add(variantItem.variantId)
                }
            }
        }
        // Adds server lines that no stored variant matched. Lines missing a variant or product id
        // are skipped through return@forEach.
        cart.lineItems?.forEach { lineItem ->
            val item = lineItem.asStockQuantityInfo(
                lineItem?.productVariant?.id ?: return@forEach,
                lineItem.productVariant.product?.id ?: return@forEach
            )
            // This check compares only variant ids, not product ids.
            if (!updatedIds.contains(item.variantId)) {
                toUpdate.add(item)
            }
        }
        if (toUpdate.isNotEmpty()) {
            useCaseCartLocal.insertVariants(toUpdate)
        }
        if (toRemove.isNotEmpty()) {
            useCaseCartLocal.deleteVariants(toRemove)
        }

        // Cart-level gifts are gathered with the same id and positive-quantity rule as line gifts.
        val storeData = mutableListOf<LocalStore.Gift>()
        cart.promotionalCartDetails?.forEach { promotionalCartDetail ->
            val campaign = promotionalCartDetail.promotion?.id
            val quantityUsed = promotionalCartDetail.quantityPromotionalCouponUsed?.toInt()
            promotionalCartDetail.giftForCarts?.forEach { giftCart ->
                val giftProductId = giftCart.giftProduct?.id
                val giftQuantity = giftCart.quantityGift
                if (giftProductId != null && giftQuantity != null && giftQuantity > 0) {
                    storeData += LocalStore.Gift(giftProductId, campaign, quantityUsed, giftQuantity)
                }
            }
        }
        // Called even when the list is empty.
        useCaseCartLocal.saveSaleTags(storeData)
        database.cachePromotionalBlocks(cart)
    }

    // Retries every failure after 5 ms.
    private class RetryPolicy : Function<Observable<Throwable>, Observable<Long>> {
        /**
         * Each error is mapped to a 5 ms timer, and the timer's emission makes the upstream
         * subscribe again.
         */
        override fun apply(attempts: Observable<Throwable>): Observable<Long> = attempts.flatMap {
            if (canRetry(it)) {
                Observable.timer(5, TimeUnit.MILLISECONDS)
            } else {
                Observable.error(it)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun canRetry(throwable: Throwable): Boolean = true
    }

    companion object
}
