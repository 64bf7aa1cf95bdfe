/*
 * Keeps a cart screen's list of product rows and gift rows in step with database streams. Cart
 * quantities and gifts are combined, debounced and merged into the existing rows by
 * mergeCartItems, which reuses rows by variant id, groups gifts by promotion id and publishes a
 * new list only when rows or gift groups changed; it then writes the variant ids back off the main
 * thread. Stock and promotion data comes in through setPromotions on a separate buffered stream
 * that patches rows in place, and setItems fetches missing product models and stores them. Every
 * subscription goes into one CompositeDisposable, and the cleared flag stops several entry points
 * after onCleared.
 */
package cart

import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.core.base.BaseActivity
import app.cart2.CartProductItem
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.presentation.main.MainActivity
import com.sylatra.room.AppDatabase
import com.sylatra.widgets.logDebug
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import app.communicator.ToggleLiveData
import app.storage.LocalStore.Gift
import app.codedialog.DeleteCodeDialog
import app.model.product.PromotionInfo
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.model.product.StockQuantityInfo
import ui.cart.promotion.CartGiftHeaderItem
import ui.cart.promotion.CartGiftItem
import app.prefs.LocalDataSource
import app.data.model.CartInfo
import app.address.select.SelectAddressFragment
import app.model2.DiscountCode
import app.api.ShopRepository
import app.query.GetDiscountCodesPerCustomerQuery
import app.trigger.CounterTriggerA
import app.trigger.TriggerLiveData
import app.cart.CheckoutRepository as CartUseCase
import app.cart.CartViewModel as ProductManager
import app.cart.RelatedPromotionUseCase
import app.cart.CartUpdater.UpdateResult
import app.model.UserInfo
import app.ext.reportError as reportException
import base.BaseFlexibleItem
import app.ext.mapProductType
import java.util.concurrent.TimeUnit

class CartViewModel(
    private val database: AppDatabase,
    private val local: LocalDataSource,
    private val base: BaseActivity.ScreenViewModel,
    private val communicator: FragmentCommunicator,
    private val manager: ProductManager,
    private val loading: ToggleLiveData,
    private val useCase: CartUseCase,
    private val useCaseCartPromotion: RelatedPromotionUseCase,
    private val baseViewModel: BaseActivity.ScreenViewModel,
    private val dataSource: ShopRepository,
    override val errorLiveData: ErrorLiveData,
    private val trigger: TriggerLiveData
) : ViewModel(), CartFragment.CartView, MainActivity.Callback {
    /**
     * Starts false, so the first cart emission sets the status. After that, status updates are
     * skipped until refreshData resets the flag.
     */
    private var refreshing = false
    private var cleared = false
    /**
     * Set by a non-forced reloadCart and consumed by the next refreshData, which then drops rows
     * whose quantity is gone.
     */
    private var pendingCleanup = false
    /**
     * Null until the buffered stock Observable is subscribed. After that, syncStockToItems pushes
     * lists straight into it.
     */
    private var stockEmitter: io.reactivex.ObservableEmitter<List<Pair<StockInfo, List<PromoAutoInfo>>>>? = null
    /**
     * Holds a stock list that arrived before the emitter existed. The create block flushes it once
     * it is subscribed.
     */
    private var pendingStock: List<Pair<StockInfo, List<PromoAutoInfo>>>? = null

    override val quantity: LiveData<Long> by lazy { database.cartDao().observeCount() }
    /**
     * Groups stock rows by variant id into one pair per variant: the first row's stock info plus
     * every non-null promotion from that group. For example, three rows for variant A, two of
     * which carry a promotion, become one pair holding A's stock info and a list of two
     * promotions.
     */
    override val stock: LiveData<List<Pair<StockInfo, List<PromoAutoInfo>>>> by lazy {
        Transformations.map(cartRepository.observeStocks()) { list ->
            list.groupBy { it.stockInfo.variantId }.mapNotNull { (_, values) ->
                if (values.isNotEmpty()) {
                    Pair(values[0].stockInfo, values.mapNotNull { it.promotionInfo })
                } else {
                    null
                }
            }
        }
    }
    /**
     * After a merge, holds the product rows first, then the gift rows that were kept, then new
     * gift rows.
     */
    private val cartItems: MutableLiveData<List<BaseFlexibleItem>> by lazy { MutableLiveData<List<BaseFlexibleItem>>() }
    override val viewItems: LiveData<List<BaseFlexibleItem>> get() = cartItems
    override val triggerLiveData: TriggerLiveData get() = trigger

    /**
     * Pairs the latest cart quantities with the latest standalone gifts, so that one merge sees
     * both.
     */
    private class CartSnapshot(
        val data: List<StockQuantityInfo>,
        val giftList: List<Gift>
    )

    companion object

    /**
     * While this is not disposed, setItems returns early, so only one product-model fetch runs at
     * a time.
     */
    private var productSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Removed from the composite before it is replaced. CompositeDisposable.remove also disposes
     * it, so repeated restarts do not stack live subscriptions.
     */
    private var cartDataSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Called from reloadCart, refreshData, setPromotions and onActivityResumed. Each call tears
     * down the previous combined stream and builds a new one.
     */
    private fun observeCartData() {
        // The status is taken from the summed quantities on the UI scheduler. For example,
        // quantities 2 and 3 sum to 5, giving NOT_EMPTY; an empty list or all-zero quantities sum
        // to 0, giving EMPTY.
        val stockFlow = cartDao.observeBoxSchedules().distinctUntilChanged()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(dataSource.schedulerApi)
            .observeOn(dataSource.schedulerUi)
            .doOnNext { list ->
                if (!refreshing) {
                    refreshing = true
                    val totalAmount = list.sumOf { it.quantity }
                    val status = if (totalAmount == 0L)
                        CartFragment.Status.EMPTY
                    else
                        CartFragment.Status.NOT_EMPTY
                    updateStatus(status)
                }
            }
        val giftFlow = database.giftDao().observeGifts()
            .distinctUntilChanged()
            .debounce(250L, TimeUnit.MILLISECONDS)
        val b = disposables
        cartDataSubscription?.let { b.remove(it) }
        // combineLatest emits nothing until both the cart flow and the gift flow have emitted
        // once. After that, a new value from either side is paired with the latest from the other.
        // Errors end the stream silently through the empty handler.
        val combined = io.reactivex.Flowable.combineLatest(
            stockFlow,
            giftFlow,
            combineCartSources()
        )
            .subscribeOn(dataSource.schedulerApi)
            .observeOn(dataSource.schedulerUi)
            .subscribe({ snapshot ->
                mergeCartItems(snapshot)
            }) { }
        cartDataSubscription = combined
        b.add(combined)
    }

    private fun combineCartSources(): io.reactivex.functions.BiFunction<List<StockQuantityInfo>, List<Gift>, CartSnapshot> {
        return io.reactivex.functions.BiFunction { t1, t2 ->
            CartSnapshot(t1, t2)
        }
    }

    /**
     * Skips the write after clearing and when the value is unchanged, so observers do not get the
     * same status twice.
     */
    private fun updateStatus(status: CartFragment.Status) {
        if (cleared || status == this.status.value) return
        this.status.value = status
    }

    /**
     * Mutates rows in place and does not republish cartItems. A row with no matching variant gets
     * null stock and null variants. Does nothing before the first list is set.
     */
    private fun applyStockToItems(list: List<Pair<StockInfo, List<PromoAutoInfo>>>) {
        val currentItems = cartItems.value ?: return
        for (item in currentItems) {
            if (item is CartProductItem) {
                val stockPair = list.firstOrNull { (it.first.variantId == item.variantId) }
                item.stockInfo = stockPair?.first
                item.variants = stockPair?.second
            }
        }
    }

    /**
     * Builds the new row list from the snapshot and reuses existing row objects, so their in-place
     * state survives. needsFirebaseSync records whether the set of rows changed, which decides
     * whether to publish.
     */
    private fun mergeCartItems(snapshot: CartSnapshot) {
        val stockItems = snapshot.data
        val newItems = ArrayList<CartProductItem>()
        // Product models are collected from both product rows and gift rows, so a newly created
        // row can reuse a model that is already loaded.
        val productModels = cartItems.value?.mapNotNull { item ->
            when (item) {
                is CartProductItem -> item.cartProduct
                is CartGiftItem -> item.promotion
                else -> null
            }
        }
        val oldCartItems = ArrayList<CartProductItem>()
        val newCartItems = ArrayList<CartProductItem>()
        cartItems.value?.forEach {
            if (it is CartProductItem) oldCartItems.add(it)
        }

        var needsFirebaseSync = false
        for (stock in stockItems) {
            // A matching row only gets its quantity replaced, which does not count as a change.
            // Quantity-only updates therefore mutate rows without republishing unless something
            // else changed.
            var cartItem = oldCartItems.firstOrNull { it.variantId == stock.variantId }
            if (cartItem == null) {
                cartItem = CartProductItem(stock, trigger, null)
                // New rows take their stock from the current value of the stock LiveData. If it
                // has not loaded yet, stock stays null until applyStockToItems runs.
                val available = this.stock.value?.firstOrNull { it.first.variantId == stock.variantId }
                val productModel = productModels?.firstOrNull { it.id() == stock.variantId }
                cartItem.cartProduct = productModel
                cartItem.stockInfo = available?.first
                cartItem.variants = available?.second
                newCartItems.add(cartItem)
                needsFirebaseSync = true
            } else {
                cartItem.cartQuantity = stock
            }
        }

        // Rows whose variant left the cart keep their position with a null quantity. A later
        // refreshData with pendingCleanup treats null as 0 and removes them.
        for (item in oldCartItems) {
            if (stockItems.none { item.variantId == it.variantId }) {
                item.cartQuantity = null
            }
        }
        newItems.addAll(oldCartItems)
        newItems.addAll(newCartItems)

        // Drop items without stock data when another item with the same code exists
        val invalidItems = newItems.filter { it.cartQuantity == null }
        // A row without quantity is removed only if another row has the same variant id. A lone
        // vanished row stays until cleanup.
        for (item in invalidItems) {
            val duplicate =
                newItems.firstOrNull { it.variantId == item.variantId && it !== item }
            if (duplicate != null) {
                newItems.remove(item)
                needsFirebaseSync = true
            }
        }

        val giftHeaderItems = ArrayList<BaseFlexibleItem>()
        val existingGiftIds = ArrayList<String>()
        val groupedGifts = LinkedHashMap<String, ArrayList<Gift>>()

        val allGifts = ArrayList<Gift>()
        // Gifts attached to cart rows and standalone gifts are pooled before grouping.
        for (flatItem in snapshot.data) {
            flatItem.gifts?.let { gifts ->
                allGifts.addAll(gifts)
            }
        }
        allGifts.addAll(snapshot.giftList)

        for (gift in allGifts) {
            // Gifts with a null promotion id all fall into one shared group.
            val id = gift.promotionId ?: ""
            groupedGifts.getOrPut(id) { ArrayList() }.add(gift)
        }

        giftHeaderItems.addAll(newItems)
        cartItems.value?.let { currentItems ->
            for (item in currentItems) {
                // An existing gift row is kept and refilled only while its code still has gifts.
                // Otherwise it is dropped, which counts as a change.
                if (item is CartGiftItem) {
                    val products = groupedGifts[item.code]
                    if (products != null) {
                        giftHeaderItems.add(item)
                        existingGiftIds.add(item.code)
                        item.setItems(products)
                    } else {
                        needsFirebaseSync = true
                    }
                }
            }
        }

        var updateList = true
        // New gift rows are created only for groups that have no row yet. For example, with groups
        // P1 and P2 and an existing row for P1, the counts 1 and 2 differ, so a row for P2 is
        // added and the list is published. When every group already has a row, publishing depends
        // on needsFirebaseSync.
        if (existingGiftIds.size != groupedGifts.size) {
            for ((id, products) in groupedGifts) {
                if (!existingGiftIds.contains(id)) {
                    giftHeaderItems.add(CartGiftItem(giftFactory, products, trigger))
                }
            }
        } else {
            updateList = needsFirebaseSync
        }

        if (updateList) {
            cartItems.value = giftHeaderItems
            // The keys are the product rows' variant ids in their final order.
            val keys = ArrayList(newItems.map { it.variantId })
            syncToFirebase(keys)
        }
    }

    /**
     * Copies the keys and writes them through the stock DAO on the AsyncTask executor, off the UI
     * thread.
     */
    private fun syncToFirebase(keys: List<String>) {
        AsyncTask.execute {
            val cartKeys = ArrayList(keys)
            cartRepository.updateCartVariantIds(cartKeys)
        }
    }

    /**
     * Signals observers to redraw rows that were changed in place without a new list.
     */
    private fun notifyItemsChanged() {
        trigger.resolve(CounterTriggerA)
    }

    // Pushes the stock list through a single debounced stream; the list is buffered until the emitter exists
    private fun syncStockToItems(list: List<Pair<StockInfo, List<PromoAutoInfo>>>) {
        // A live emitter takes the list directly, and any buffer is dropped because this list is
        // newer.
        val emitter = stockEmitter
        if (emitter != null && !emitter.isDisposed()) {
            pendingStock = null
            emitter.onNext(list)
            return
        }
        pendingStock = list
        // The create block runs on subscription, on the API scheduler. It flushes the buffered
        // list first and then stores the emitter for later calls.
        val observable = io.reactivex.Observable.create<List<Pair<StockInfo, List<PromoAutoInfo>>>> { newEmitter ->
            pendingStock?.let { pending -> newEmitter.onNext(pending) }
            pendingStock = null
            stockEmitter = newEmitter
        }
        val b = disposables
        // distinctUntilChanged skips equal lists, and debounce keeps only the last list from any
        // 250 ms burst.
        val d = observable.distinctUntilChanged()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(dataSource.schedulerApi)
            .observeOn(dataSource.schedulerUi)
            .subscribe({ stockList ->
                applyStockToItems(stockList)
            }) { }
        b.add(d)
    }

    /**
     * Returns an empty stream unless exactly one code is offered and no promotion is applied yet.
     * In that case it adds that single code. For example, one offered code with no current
     * promotions triggers addDiscountCode, while two offered codes do nothing.
     */
    private fun autoApplyPromotion(list: List<GetDiscountCodesPerCustomerQuery.DiscountCodeItem?>?): io.reactivex.Observable<DiscountCode> {
        var observable = io.reactivex.Observable.empty<DiscountCode>()
        if (!list.isNullOrEmpty() && list.size == 1) {
            val currentPromotions = useCaseCartPromotion.getPromotions()
            if (currentPromotions.isNullOrEmpty()) {
                val code = list.first()?.fragments?.discountCodeModel?.code ?: ""
                observable = useCase.addDiscountCode(code).toObservable()
            }
        }
        return observable
    }

    /**
     * A non-forced reload defers the removal of emptied rows to the next refreshData.
     */
    override fun reloadCart(force: Boolean) {
        if (cleared) return
        if (!force) pendingCleanup = true
        observeCartData()
    }

    /**
     * Runs only for a stored user. Checkout starts when the coupon stream completes and silent is
     * false. On error, the exception is reported and no checkout starts.
     */
    override fun loadCart(silent: Boolean, force: Boolean) {
        if (local.userInfo == null) return
        val b = disposables
        val d =
            useCase.queryCouponList()
                .toObservable()
                .flatMap { promotionList ->
                    autoApplyPromotion(promotionList)
                }
                .observeOn(dataSource.schedulerUi)
                .doOnComplete {
                    if (!silent) checkoutWithPhone(force, "")
                }
                .subscribe({ }, { e -> reportException(e) })
        b.add(d)
    }

    /**
     * Resetting refreshing lets the next cart emission recompute the status.
     */
    override fun refreshData() {
        if (cleared) return
        refreshing = false
        observeCartData()
        if (pendingCleanup) {
            pendingCleanup = false
            // Product rows are kept only with a quantity above 0, so a null quantity counts as 0
            // and the row is dropped. Gift rows are always kept. A new list is published only if
            // something was removed.
            val remainingProducts = ArrayList<BaseFlexibleItem>()
            var removed = false
            cartItems.value?.forEach { item ->
                if (item is CartProductItem) {
                    item.resetPendingState()
                    if ((item.cartQuantity?.quantity ?: 0L) > 0L) {
                        remainingProducts.add(item)
                    } else {
                        removed = true
                    }
                } else if (item is CartGiftItem) {
                    remainingProducts.add(item)
                }
            }
            if (removed) {
                cartItems.value = remainingProducts
            }
        }
    }

    override fun updateItemQuantity(item: CartProductItem, quantity: Long, note: Long, animate: Boolean) {
        // Ids come from the cart quantity first and fall back to the product model. If either id
        // or the product type is missing, nothing is sent to the manager.
        val productId = item.cartQuantity?.productId ?: item.cartProduct?.product()?.id()
        val stockId = item.cartQuantity?.variantId ?: item.cartProduct?.id()
        val priceBook = item.cartProduct?.mapProductType()
        if (productId == null || stockId == null || priceBook == null) return
        manager.addItemArray(
            ProductManager.ProductCartInput(
                title = item.cartProduct?.name(), description = item.cartProduct?.product()?.recommendId(),
                productId = productId,
                productType = priceBook,
                variantId = stockId,
                weight = quantity,
                policy = item.cartProduct?.product()?.policy()?.fragments()?.policyModel(),
                quantity = note
            )
        )
        // With animate set, the row is removed from a copy of the list. postValue lets this run
        // off the main thread.
        if (!animate) return
        val currentItems = ArrayList<BaseFlexibleItem>().apply { cartItems.value?.let { addAll(it) } }
        currentItems.remove(item)
        cartItems.postValue(currentItems)
    }

    /**
     * A null list becomes empty, which clears stock and variants on every row once it passes
     * through the stream.
     */
    override fun setPromotions(list: List<Pair<StockInfo, List<PromoAutoInfo>>>?) {
        if (cleared) return
        observeCartData()
        syncStockToItems(list ?: ArrayList())
    }

    override fun reload() {
        useCase.refreshPromotions()
    }

    override fun getPromoCodeText(): String? = local.getPrevOrderNote()

    override fun getLifecycle(): Lifecycle {
        TODO("not implemented")
    }

    override fun onPromoCodeChanged(info: String?) {
        local.setPrevOrderNote(info)
    }

    override fun onActivityResumed(activity: FragmentActivity) {
        if (cleared) return
        observeCartData()
    }

    /**
     * Disposes every subscription in the shared composite. The cleared flag keeps guarded entry
     * points from restarting streams afterwards.
     */
    override fun onCleared() {
        cleared = true
        disposables.clear()
    }

    /**
     * Gathers codes for product rows without a model and for gift rows without info, using the
     * gift's first item code. Returns early when a fetch is still running or there is nothing to
     * fetch.
     */
    override fun setItems(list: List<BaseFlexibleItem>?) {
        val subscription = productSubscription
        if (subscription != null && !subscription.isDisposed()) return
        val codes = HashSet<String>()
        for (item in list.orEmpty()) {
            val code = when {
                item is CartProductItem && item.cartProduct == null -> item.variantId
                item is CartGiftItem && !item.hasInfo -> item.getFirstItemCode()
                else -> null
            }
            if (code != null) codes.add(code)
        }
        logDebug(CartViewModel::class.java, "loadProductModels")
        if (codes.isEmpty()) return
        val observable = dataSource.getProductCellModels(codes).map { codeList ->
            codeList.values.toList()
        }.doOnNext { productModelList ->
            AsyncTask.execute {
                Log.i(
                    "SHOP_CART",
                    "[CartProductFragmentViewModel][loadProductModels] insert db, result = ${
                        cartDao.convertAndInsert(productModelList)
                    }"
                )
            }
        }
        // On success, models are attached to the rows whose id matches, and a redraw is triggered.
        // On failure, the error is reported and a redraw is posted after 5000 ms.
        productSubscription = observable.subscribeOn(dataSource.schedulerApi).observeOn(dataSource.schedulerUi)
            .subscribe({ productModels ->
                cartItems.value?.let { currentItems ->
                    for (item in currentItems) {
                        if (item is CartProductItem) {
                            val productModel = productModels.firstOrNull { it.id() == item.variantId }
                            if (productModel != null) {
                                item.cartProduct = productModel
                            }
                        } else if (item is CartGiftItem) {
                            val productModel = productModels.firstOrNull { it.id() == item.getFirstItemCode() }
                            if (productModel != null) {
                                item.setPromotion(productModel)
                            }
                        }
                    }
                }
                notifyItemsChanged()
            }) { e ->
                reportException(e)
                mainHandler.postDelayed({ notifyItemsChanged() }, 5000L)
            }
    }

    override fun onPromoCodeApplied(code: String) {
        communicator.register(DeleteCodeDialog.create(code))
    }

    /**
     * The loading flag blocks overlapping checkouts, and the previous error is cleared first. On
     * success, the stored note is reset and address selection opens with the new order id and the
     * given note.
     */
    override fun checkoutWithPhone(force: Boolean, note: String) {
        if (loading.value == true) return
        loading.value = true
        errorLiveData.resolve(null)
        val d = useCase.createCheckout(force).subscribe({ orderId ->
            loading.value = false
            local.setPrevOrderNote("")
            communicator.register(SelectAddressFragment.createLauncher(orderId, note))
        }, { e ->
            loading.value = false
            errorLiveData.resolve(e)
        })
        disposables.add(d)
    }

    /**
     * An empty string stands in when no phone number is stored.
     */
    override val phoneNumber: String get() = local.localPhoneNumber ?: ""

    private val cartDao by lazy { database.cartDao() }
    private val cartRepository by lazy { database.stockDao() }
    private val userCode: String by lazy { "" }
    private val mainHandler by lazy { Handler() }
    /**
     * One shared header instance is passed to every new gift row.
     */
    private val giftFactory by lazy { CartGiftHeaderItem() }
    override val updateLiveData: ResolvableLiveData<UpdateResult> by lazy { baseViewModel.getProductResult() }
    override val status: MutableLiveData<CartFragment.Status> by lazy { MutableLiveData<CartFragment.Status>() }
    /**
     * Users who are not authenticated are mapped to null, so observers see only signed-in users.
     */
    override val userInfo: LiveData<UserInfo> by lazy {
        Transformations.map(base.getUserState()) { info ->
            if (info != null && info.isAuthenticated()) info else null
        }
    }
    override val cartInfo: LiveData<CartInfo> by lazy { useCase.observeCart() }
    override val promotionLiveData: LiveData<List<PromotionInfo>> by lazy { useCase.observeCoupons() }
    override val isSyncing: LiveData<Boolean> by lazy { useCase.observeLoading() }
    /**
     * Created on first use and shared by every subscription in this class until onCleared clears
     * it.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
}
