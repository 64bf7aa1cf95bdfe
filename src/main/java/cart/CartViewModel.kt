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
import entity.CartProductKey
import app.model.product.PromotionInfo
import app.model.product.ReferenceInfo
import app.model.product.StockInfo
import app.model.product.StockQuantityInfo
import ui.cart.promotion.CartGiftHeaderItem
import ui.cart.promotion.CartGiftItem
import app.prefs.LocalDataSource
import app.data.model.CartInfo
import order.OrderFragment
import remote.ApplyPromotionResult
import app.productdetail.ProductRepository
import response.PromotionResponse
import trigger.TriggerEvent
import app.trigger.TriggerLiveData
import app.cart.CheckoutRepository as CartUseCase
import usecase.ProductManager
import app.cart.RelatedPromotionUseCase
import usecase.ResolveUseCase
import app.model.UserInfo
import util.reportException
import util.toCartItemId
import util.toItemKind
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
    private val dataSource: ProductRepository,
    override val error: ErrorLiveData,
    override val trigger: TriggerLiveData
) : ViewModel(), CartFragment.CartView, MainActivity.Callback {
    private var refreshing = false
    private var cleared = false
    private var pendingCleanup = false
    private var stockEmitter: io.reactivex.ObservableEmitter<List<Pair<StockInfo, List<ReferenceInfo>>>>? = null
    private var pendingStock: List<Pair<StockInfo, List<ReferenceInfo>>>? = null

    override val cartCount: LiveData<Long> by lazy { database.cartDao().observeCount() }
    override val stock: LiveData<List<Pair<StockInfo, List<ReferenceInfo>>>> by lazy {
        // Rows that share a stock code are collapsed into one pair, the first row's stock plus
        // every non-null reference. groupBy never yields an empty group, so the null branch does
        // not run.
        Transformations.map(cartRepository.observeStocks(userCode)) { list ->
            list.groupBy { it.stock.code }.mapNotNull { (_, values) ->
                if (values.isNotEmpty()) {
                    Pair(values[0].stock, values.mapNotNull { it.reference })
                } else {
                    null
                }
            }
        }
    }
    override val cartItems: MutableLiveData<List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>> by lazy { MutableLiveData<List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>>() }

    private class CartSnapshot(
        val data: List<StockQuantityInfo>,
        val giftList: List<Gift>
    )

    companion object

    private var productSubscription: io.reactivex.disposables.Disposable? = null

    private fun observeCartData() {
        val stockFlow = cartDao.observeStock().distinctUntilChanged()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(dataSource.ioScheduler())
            .observeOn(dataSource.mainScheduler())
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
        val combined = io.reactivex.Flowable.combineLatest(
            stockFlow,
            giftFlow,
            combineCartSources()
        )
            .subscribeOn(dataSource.ioScheduler())
            .observeOn(dataSource.mainScheduler())
            .subscribe({ snapshot ->
                mergeCartItems(snapshot)
            }) { }
        b.add(combined)
    }

    private fun combineCartSources(): io.reactivex.functions.BiFunction<List<StockQuantityInfo>, List<Gift>, CartSnapshot> {
        return io.reactivex.functions.BiFunction { t1, t2 ->
            CartSnapshot(t1, t2)
        }
    }

    private fun updateStatus(status: CartFragment.Status) {
        // Skips repeat values so observers are not notified twice for the same status, and skips
        // all writes after onCleared.
        if (cleared || status == this.status.value) return
        this.status.value = status
    }

    private fun applyStockToItems(list: List<Pair<StockInfo, List<ReferenceInfo>>>) {
        // Without a current list there is nothing to update. Stock that arrives before the first
        // merge is applied later, when mergeCartItems reads this.stock for each new item.
        val currentItems = cartItems.value ?: return
        for (item in currentItems) {
            if (item is CartProductItem) {
                // When no stock entry matches a code, that item's stockInfo and references are
                // reset to null.
                val stockPair = list.firstOrNull { (it.first.code == item.code) }
                item.stockInfo = stockPair?.first
                item.references = stockPair?.second
            }
        }
    }

    /**
     * Rebuilds the adapter list from one combined stock and gift snapshot. Product items already
     * shown are reused by code and keep their product model and stock info. Products new to the
     * list are built from the current stock value and any loaded model. The list and the cart keys
     * are only written back when something was added, dropped or regrouped.
     */
    private fun mergeCartItems(snapshot: CartSnapshot) {
        val stockItems = snapshot.data
        val newItems = ArrayList<CartProductItem>()
        val productModels = cartItems.value?.mapNotNull { item ->
            when (item) {
                is CartProductItem -> item.productModel
                is CartGiftItem -> item.productModel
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
            var cartItem = oldCartItems.firstOrNull { it.code == stock.code }
            if (cartItem == null) {
                cartItem = CartProductItem(stock, trigger, null)
                val available = this.stock.value?.firstOrNull { it.first.code == stock.code }
                val productModel = productModels?.firstOrNull { it.code == stock.code }
                cartItem.productModel = productModel
                cartItem.stockInfo = available?.first
                cartItem.references = available?.second
                newCartItems.add(cartItem)
                needsFirebaseSync = true
            } else {
                cartItem.stockQuantity = stock
            }
        }

        // An item whose code is missing from the snapshot keeps its place in the list, with its
        // quantity cleared rather than being removed here. onCartResumed later drops items whose
        // quantity is zero or null.
        for (item in oldCartItems) {
            if (stockItems.none { item.code == it.code }) {
                item.stockQuantity = null
            }
        }
        newItems.addAll(oldCartItems)
        newItems.addAll(newCartItems)

        // Drop items without stock data when another item with the same code exists
        val invalidItems = newItems.filter { it.stockQuantity == null }
        for (item in invalidItems) {
            val duplicate =
                newItems.firstOrNull { it.code == item.code && it !== item }
            if (duplicate != null) {
                newItems.remove(item)
                needsFirebaseSync = true
            }
        }

        val giftHeaderItems = ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
        val existingGiftIds = ArrayList<String>()
        val groupedGifts = LinkedHashMap<String, ArrayList<Gift>>()

        val allGifts = ArrayList<Gift>()
        for (flatItem in snapshot.data) {
            flatItem.gifts?.let { gifts ->
                allGifts.addAll(gifts)
            }
        }
        allGifts.addAll(snapshot.giftList)

        // Gifts are grouped by promotionId in first-seen order, since groupedGifts is a
        // LinkedHashMap. Gifts attached to stock rows come before the standalone gift list, so
        // they set the group order first.
        for (gift in allGifts) {
            val id = gift.promotionId
            groupedGifts.getOrPut(id) { ArrayList() }.add(gift)
        }

        // Products always come first, then existing gift items, then newly created gift items.
        giftHeaderItems.addAll(newItems)
        cartItems.value?.let { currentItems ->
            for (item in currentItems) {
                // An existing gift item survives only if its code still matches a promotion group.
                // A gift item with no group is left out of giftHeaderItems and forces the update.
                if (item is CartGiftItem) {
                    val products = groupedGifts[item.code]
                    if (products != null) {
                        giftHeaderItems.add(item)
                        existingGiftIds.add(item.code)
                        item.gifts = products
                    } else {
                        needsFirebaseSync = true
                    }
                }
            }
        }

        var updateList = true
        // Comparing sizes only finds groups that have no gift item yet. When every group is
        // already shown, the list is rewritten only if a product or gift changed earlier in this
        // pass.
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
            val keys = ArrayList(newItems.map { it.code })
            syncToFirebase(keys)
        }
    }

    private fun syncToFirebase(keys: List<String>) {
        AsyncTask.execute {
            // The cart keys are written off the main thread, one per item code, all under the same
            // userCode.
            val cartKeys = ArrayList(keys.map { CartProductKey(userCode, it) })
            cartRepository.insertCartKeys(cartKeys)
        }
    }

    private fun notifyItemsChanged() {
        trigger.resolve(TriggerEvent.PRODUCTS_LOADED)
    }

    // Pushes the stock list through a single debounced stream; the list is buffered until the emitter exists
    private fun syncStockToItems(list: List<Pair<StockInfo, List<ReferenceInfo>>>) {
        // A live emitter takes the list directly. Otherwise the list is held in pendingStock, a
        // new stream is built, and the held list becomes its first value once subscribed.
        val emitter = stockEmitter
        if (emitter != null && !emitter.isDisposed()) {
            pendingStock = null
            emitter.onNext(list)
            return
        }
        pendingStock = list
        // The emitter is captured on subscription. Later calls reuse it until it is disposed, so
        // all updates go through one 250 ms debounce.
        val observable = io.reactivex.Observable.create<List<Pair<StockInfo, List<ReferenceInfo>>>> { newEmitter ->
            pendingStock?.let { pending -> newEmitter.onNext(pending) }
            pendingStock = null
            stockEmitter = newEmitter
        }
        val b = disposables
        val d = observable.distinctUntilChanged()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(dataSource.ioScheduler())
            .observeOn(dataSource.mainScheduler())
            .subscribe({ stockList ->
                applyStockToItems(stockList)
            }) { }
        b.add(d)
    }

    private fun autoApplyPromotion(list: List<PromotionResponse.Item>?): io.reactivex.Observable<ApplyPromotionResult> {
        var observable = io.reactivex.Observable.empty<ApplyPromotionResult>()
        // A promotion is applied automatically only when exactly one is available and none is
        // applied yet. In every other case this returns an empty stream, so prepareOrder still
        // reaches its completion step.
        if (!list.isNullOrEmpty() && list.size == 1) {
            val currentPromotions = useCaseCartPromotion.currentPromotions()
            if (currentPromotions.isNullOrEmpty()) {
                // A missing promotion code is sent as an empty string.
                val code = list.first().promotion.detail.code ?: ""
                observable = useCase.applyPromotionCode(code).toObservable()
            }
        }
        return observable
    }

    override fun reloadCart(force: Boolean) {
        if (cleared) return
        // A non-forced reload defers cleanup until the next resume, where items with zero or
        // missing quantity are removed.
        if (!force) pendingCleanup = true
        observeCartData()
    }

    override fun prepareOrder(silent: Boolean, force: Boolean) {
        if (local.getAccount() == null) return
        val b = disposables
        val d =
            useCase.loadAvailablePromotions()
                .toObservable()
                .flatMap { promotionList ->
                    autoApplyPromotion(promotionList)
                }
                .observeOn(dataSource.mainScheduler())
                .doOnComplete {
                    if (!silent) createOrder(force, "")
                }
                .subscribe()
        b.add(d)
    }

    override fun onCartResumed() {
        if (cleared) return
        refreshing = false
        observeCartData()
        if (pendingCleanup) {
            pendingCleanup = false
            val remainingProducts = ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
            var removed = false
            cartItems.value?.forEach { item ->
                if (item is CartProductItem) {
                    item.reset()
                    // A missing quantity counts as 0, so such items are removed too. Gift items
                    // are always kept. Items of any other type are also dropped, but that alone
                    // does not set removed.
                    if ((item.stockQuantity?.quantity ?: 0L) > 0L) {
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

    override fun updateQuantity(item: CartProductItem, quantity: Long, note: Long, animate: Boolean) {
        val productId = item.stockQuantity?.productId ?: item.productModel?.detail?.productId
        val stockId = item.stockQuantity?.code ?: item.productModel?.code
        val priceBook = item.productModel?.toItemKind()
        // Nothing is sent unless product id, stock id and price kind can all be resolved, either
        // from the stock row or from the product model.
        if (productId == null || stockId == null || priceBook == null) return
        manager.updateCart(
            ProductManager.ProductCartInput(
                id = item.productModel?.toCartItemId(),
                productId = productId,
                priceBook = priceBook,
                stockId = stockId,
                quantity = quantity,
                policy = item.productModel?.detail?.pricing?.policyGroup?.policy,
                note = note
            )
        )
        // With animate set, the item is removed from the list at once, without waiting for the
        // database to report the change. postValue applies the new list on the main thread later.
        if (!animate) return
        val currentItems = ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>().apply { cartItems.value?.let { addAll(it) } }
        currentItems.remove(item)
        cartItems.postValue(currentItems)
    }

    override fun onStockLoaded(list: List<Pair<StockInfo, List<ReferenceInfo>>>?) {
        if (cleared) return
        observeCartData()
        syncStockToItems(list ?: ArrayList())
    }

    override fun reloadPromotions() {
        useCase.refreshPromotions()
    }

    override fun getOrderNote(): String? = local.getOrderNote()

    override fun getLifecycle(): Lifecycle {
        TODO("not implemented")
    }

    override fun setOrderNote(info: String?) {
        local.setOrderNote(info)
    }

    override fun onActivityResumed(activity: FragmentActivity) {
        if (cleared) return
        observeCartData()
    }

    override fun onCleared() {
        // Setting the flag first makes later resume and reload callbacks return early. Disposing
        // then stops every stream started here.
        cleared = true
        disposables.clear()
    }

    override fun loadProductModels(list: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        val subscription = productSubscription
        // While a load is still running, new calls are ignored, so the codes they carry are not
        // requested.
        if (subscription != null && !subscription.isDisposed()) return
        val codes = HashSet<String>()
        for (item in list) {
            // Only products with no model and gift items that are not loaded are requested. When
            // there are none, no request is made.
            val code = when {
                item is CartProductItem && item.productModel == null -> item.code
                item is CartGiftItem && !item.isLoaded -> item.code
                else -> null
            }
            if (code != null) codes.add(code)
        }
        logDebug(CartViewModel::class.java, "loadProductModels")
        if (codes.isEmpty()) return
        val observable = dataSource.loadProducts(codes).map { codeList ->
            codeList
        }.doOnNext { productModelList ->
            AsyncTask.execute {
                Log.i(
                    "SHOP_CART",
                    "[CartProductFragmentViewModel][loadProductModels] insert db, result = ${
                        cartDao.insertProducts(productModelList)
                    }"
                )
            }
        }
        productSubscription = observable.subscribeOn(dataSource.ioScheduler()).observeOn(dataSource.mainScheduler())
            .subscribe({ productModels ->
                cartItems.value?.let { currentItems ->
                    for (item in currentItems) {
                        if (item is CartProductItem) {
                            val productModel = productModels.firstOrNull { it.code == item.code }
                            if (productModel != null) {
                                item.productModel = productModel
                            }
                        } else if (item is CartGiftItem) {
                            val productModel = productModels.firstOrNull { it.code == item.code }
                            if (productModel != null) {
                                item.productModel = productModel
                            }
                        }
                    }
                }
                notifyItemsChanged()
            }) { e ->
                reportException(e)
                // After a failure, the list is still told to refresh after 5 seconds so that items
                // waiting for models are redrawn.
                mainHandler.postDelayed({ notifyItemsChanged() }, 5000L)
            }
    }

    override fun openDeleteCodeDialog(code: String) {
        communicator.navigate(DeleteCodeDialog.newInstance(code))
    }

    override fun createOrder(force: Boolean, note: String) {
        // A second tap is ignored while an order request is running. The loading flag is cleared
        // on both success and error.
        if (loading.value == true) return
        loading.value = true
        error.emitError(null)
        val d = useCase.createOrder(force).subscribe({ orderId ->
            loading.value = false
            // The saved note is cleared only after the order is created, and the note passed in
            // goes to the order screen.
            local.setOrderNote("")
            communicator.navigate(OrderFragment.newInstance(orderId, note))
        }, { e ->
            loading.value = false
            error.emitError(e)
        })
        disposables.add(d)
    }

    override fun getAddressCode(): String? = local.getAddressCode()

    private val cartDao by lazy { database.cartDao() }
    private val cartRepository by lazy { database.stockDao() }
    private val userCode: String by lazy { "" }
    private val mainHandler by lazy { Handler() }
    private val giftFactory by lazy { CartGiftHeaderItem() }
    override val resolvableState: ResolvableLiveData<ResolveUseCase.Result> by lazy { baseViewModel.resolvableState }
    override val status: MutableLiveData<CartFragment.Status> by lazy { MutableLiveData<CartFragment.Status>() }
    override val userInfo: LiveData<UserInfo> by lazy {
        Transformations.map(base.getUserState()) { info ->
            if (info != null && info.isActive) info else null
        }
    }
    override val cartSummary: LiveData<CartInfo> by lazy { useCase.cartInfo() }
    override val promotions: LiveData<List<PromotionInfo>> by lazy { useCase.promotions() }
    override val loadingFlag: LiveData<Boolean> by lazy { useCase.loadingState() }
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
}
