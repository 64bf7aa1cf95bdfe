/*
 * Builds the back-in-stock list from the favorites that CartRepository2 pushes, splitting them
 * into an in-stock group followed by an out-of-stock group, then adds live product data and stored
 * reference states to the items. registerView wires it all: setupStreams builds the RxJava
 * pipelines, and onFavoritesChanged then either emits each favorites list into them or parks it in
 * pendingItems until the pipeline's emitter exists. Each list is turned into list items on a
 * background pool, published through items and recorded in the database. In parallel, the same
 * list's variant ids are looked up in ShopRepository and the results are applied to the items
 * built from it. Edit mode is a flag plus an in-memory selection map, and unregisterView disposes
 * both pipelines so a later registerView can build them again.
 */
package app.backinstock

import android.content.Context
import android.os.AsyncTask
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.api.ShopRepository
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.FavoriteItem as FavoriteData
import app.core.base.BaseActivity
import app.data.model.StockReferenceDetail
import app.di.TabListFragment
import app.ext.reportError
import app.fragment.base.TabListChildFragment
import app.model.UserInfo
import app.model.product.ReferenceInfo
import app.model2.ProductCellModel
import app.product.list.BackInStockHeaderItem
import app.product.list.BackInStockItem
import app.product.list.FavoriteItem2
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import app.trigger2.OpenProductDetail.Data as ProductData
import com.sylatra.consumer.R
import com.sylatra.room.AppDatabase
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BackInStockViewModel(
    private val baseViewModel: BaseActivity.ScreenViewModel,
    private val database: AppDatabase,
    private val dataSource: ShopRepository,
    private val trigger: TriggerLiveData
) : ViewModel(), TabListFragment.BackInStockViewModel,
    TabListChildFragment.ItemClickHandler, BackInStockItem.Callback {

    private var context: Context? = null

    private var editing = false

    /**
     * Emitter of the list pipeline. It is captured when that pipeline is subscribed, which happens
     * on the background scheduler, so it can still be null, or already disposed after
     * unregisterView, when favorites arrive.
     */
    private var emitter: ObservableEmitter<List<FavoriteData>>? = null
    /**
     * Holds the latest favorites received while emitter was unusable; a newer list replaces it,
     * and it is emitted and cleared once the list pipeline subscribes.
     */
    private var pendingItems: List<FavoriteData>? = null

    private var listDisposable: Disposable? = null
    private var favoriteDisposable: Disposable? = null

    override val items = MutableLiveData<List<IFlexible<*>>>()
    private val loading = MutableLiveData<Boolean>()
    private val emptyTextRes = R.string.for_you_notifyme_empty_list_text

    /**
     * Product and variant pairs in the same order as the built list, in-stock first, so a position
     * in the list is also an index here; every buildStockItems call rebuilds it.
     */
    private val headers = ArrayList<ProductData>()

    private val inStockHeader by lazy {
        BackInStockHeaderItem(
            R.string.for_you_notify_me_in_stock_title,
            R.drawable.bg_back_in_stock_header_in_stock
        )
    }
    private val outOfStockHeader by lazy {
        BackInStockHeaderItem(
            R.string.for_you_notify_me_out_of_stock_title,
            R.drawable.bg_back_in_stock_header_out_stock
        )
    }

    /**
     * Edit-mode selection keyed by id, kept only in memory; edit and reset clear it.
     */
    private val selectionMap by lazy {
        ArrayMap<String, Boolean>()
    }

    /**
     * Each manual emitter below is assigned only when its Observable is subscribed, so the zipped
     * branch has to be subscribed before the list pipeline pushes into it; until then the ?.
     * pushes are skipped.
     */
    private fun setupStreams() {
        var anyEmitter: ObservableEmitter<Any>? = null
        val anyObservable = Observable.create<Any> { anyEmitter = it }

        var itemsEmitter: ObservableEmitter<List<IFlexible<*>>>? = null
        val itemsObservable = Observable.create<List<IFlexible<*>>> { itemsEmitter = it }

        var favoritesEmitter: ObservableEmitter<List<FavoriteData>>? = null
        val favoritesSource = Observable.create<List<FavoriteData>> { favoritesEmitter = it }

        // Pairs each favorites list with the one tick sent alongside it, reduces the list to its
        // distinct variant ids and fetches product cell models for them; an empty id set yields an
        // empty map without calling the repository.
        val stockFavoriteObservable =
            Observable.zip(favoritesSource, anyObservable, { list, _ -> list })
                .map { list ->
                    list.mapTo(HashSet()) { favoriteItem ->
                        favoriteItem.variantId
                    }
                }
                .flatMap { ids ->
                    if (ids.isNotEmpty())
                        dataSource.getProductCellModels(ids)
                    else
                        Observable.just(ArrayMap())
                }
        // zip pairs the n-th lookup result with the n-th built item list, so stock data lands on
        // the items built from the same favorites list; the Boolean from updateStockStatus only
        // serves as the zipped value.
        favoriteDisposable = Observable.zip(
            stockFavoriteObservable, itemsObservable, { map, list ->
                updateStockStatus(map, list)
            }
        ).subscribe({ }, {
            reportError(it)
        })

        // Subscribing stores the emitter for onFavoritesChanged and flushes any list that arrived
        // earlier.
        val favoritesObservable = Observable.create<List<FavoriteData>> { emitter ->
            this.emitter = emitter
            pendingItems?.let {
                emitter.onNext(it)
                pendingItems = null
            }
        }

        val itemSubscribeScheduler = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)

        // Each favorites list is first forwarded to the lookup branch, then mapped into items off
        // the main thread, which is why results are published with postValue.
        listDisposable = favoritesObservable
            .doOnNext { list ->
                favoritesEmitter?.takeIf { !it.isDisposed }?.onNext(list)
                anyEmitter?.takeIf { !it.isDisposed }?.onNext(Unit)
            }
            .map(this::buildStockItems)
            .subscribeOn(itemSubscribeScheduler)
            .observeOn(itemSubscribeScheduler)
            .subscribe({
                // Feeds the built list into the zip behind favoriteDisposable, then publishes it
                // and records its references.
                itemsEmitter?.takeIf { !it.isDisposed }?.onNext(it)
                loading.postValue(false)
                items.postValue(it)

                saveItemsAsync(it)
            }, {
                reportError(it)
            })
    }

    /**
     * Reuses, by position, the BackInStockItem objects of the previously published list and
     * creates new ones only past its length; any other type at those positions fails the cast.
     * Example: favorites A (in stock), B (out) and C (in stock) with a two-item previous list give
     * the order A, C, B, where A and C reuse the old objects, B is new and headers becomes A, C,
     * B.
     */
    private fun buildStockItems(list: List<FavoriteData>): List<IFlexible<*>> {
        val items = mutableListOf<IFlexible<*>>()
        val stockItems = this.items.value

        headers.clear()
        val inStock = list.filter { item -> item.currentStockState == FavoriteData.StockState.InStock }
        // Everything not found in the in-stock list, whatever its state, lands in the out-of-stock
        // group.
        val outOfStocks = list.filter { !inStock.contains(it) }
        val inStockData = inStock.map { ProductData(it.productId, it.variantId) }
        headers.addAll(inStockData)

        // One index runs across both loops, so out-of-stock items keep reusing old items after the
        // in-stock ones.
        var originalIdx = -1
        var inStockItem: BackInStockItem? = null
        for (stockItem in inStock) {
            ++originalIdx
            if (stockItems != null && originalIdx < stockItems.size) {
                val it = stockItems[originalIdx] as BackInStockItem
                inStockItem = it
                it.header = inStockHeader
                it.expanded = false
                it.item = stockItem
                items.add(it)
            } else {
                // New items get only their own group's product list, not the full headers list.
                inStockItem = BackInStockItem(stockItem, inStockHeader, false, this, trigger, inStockData)
                items.add(
                    inStockItem
                )
            }
        }
        // Only the last in-stock item ends up expanded; with no in-stock favorites, none is.
        inStockItem?.expanded = true

        val outOfStockData = outOfStocks.map { ProductData(it.productId, it.variantId) }
        headers.addAll(outOfStockData)

        for (outOfStock in outOfStocks) {
            ++originalIdx
            if (stockItems != null && originalIdx < stockItems.size) {
                val it = stockItems[originalIdx] as BackInStockItem
                it.header = outOfStockHeader
                it.expanded = false
                it.item = outOfStock
                items.add(it)
            } else {
                items.add(
                    BackInStockItem(
                        outOfStock,
                        outOfStockHeader,
                        false,
                        this,
                        trigger,
                        outOfStockData
                    )
                )
            }
        }
        return items
    }

    private fun saveItemsAsync(items: List<IFlexible<*>>) {
        AsyncTask.execute {
            saveItems(items)
        }
    }

    /**
     * Replaces every stored reference under referenceId with the variant ids of the FavoriteItem2
     * entries; a list with none of them stores an empty set. saveItemsAsync runs it on a worker so
     * the database is not touched on the main thread.
     */
    private fun saveItems(list: List<IFlexible<*>>) {
        val reference = referenceId
        val referenceInfos = mutableListOf<ReferenceInfo>()
        for (item in list) {
            if (item is FavoriteItem2) {
                referenceInfos.add(ReferenceInfo(reference, item.item.variantId))
            }
        }

        database.getUiBlockDao().replaceReferences(reference, referenceInfos)
    }

    private val referenceId: String by lazy {
        BackInStockNameProvider()
    }

    /**
     * Sets each FavoriteItem2's productState to the value of the first detail whose reference
     * matches its variant id, or to null when none matches or the list is null; does nothing
     * before items are published.
     */
    private fun attachReferenceData(list: List<StockReferenceDetail>?) {
        val items = this.items.value ?: return
        for (item in items) {
            if (item is FavoriteItem2) {
                val productState = list?.firstOrNull {
                    it.reference?.value == item.item.variantId
                }?.value
                item.productState = productState
            }
        }
    }

    /**
     * Lazy, so the query is created only on the first registerView.
     */
    private val referenceData: LiveData<List<StockReferenceDetail>> by lazy {
        database.getUiBlockDao().observeReferenceGroups(referenceId)
    }

    /**
     * Refreshes only those items whose id has a lookup result and whose data updateFrom reports as
     * changed.
     */
    private fun updateStockStatus(
        stockMap: Map<String, ProductCellModel>,
        itemList: List<IFlexible<*>>
    ): Boolean {
        for (item in itemList) {
            if (item is BackInStockItem && stockMap.containsKey(item.id)) {
                val stockItem = item.item
                val updated = stockItem.updateFrom(
                    CartRepository2,
                    stockMap[item.id] ?: throw IllegalStateException("")
                )
                if (updated) {
                    item.refresh()
                }
            }
        }
        return true
    }

    /**
     * A null or empty favorites list clears the screen directly, without the pipeline, and drops
     * any parked list.
     */
    private fun onFavoritesChanged(favorites: List<FavoriteData>?) {
        if (favorites == null || favorites.isEmpty()) {
            loading.postValue(false)
            items.postValue(null)
            pendingItems = null
            return
        }

        emitter?.takeIf { !it.isDisposed }?.apply {
            onNext(favorites)
            pendingItems = null
        } ?: run {
            // With the emitter absent or disposed, only this latest list is kept for the next
            // subscription.
            pendingItems = favorites
        }
    }

    /**
     * setupStreams runs before the favorites observer, which can deliver at once, so the pipeline
     * exists first; early lists still park in pendingItems until the background subscription sets
     * the emitter.
     */
    override fun registerView(fragment: TabListChildFragment) {
        context = fragment.context
        setupStreams()
        CartRepository2.getItemListLiveData().observe(fragment) {
            onFavoritesChanged(it)
        }

        fragment.observeLiveData("referenceData", referenceData) {
            attachReferenceData(it)
        }
    }

    override fun onAttachView(fragment: TabListChildFragment) {

    }

    override fun onUserVisibleChanged(fragment: TabListChildFragment, isVisible: Boolean) {

    }

    override fun detachView(fragment: TabListChildFragment) {

    }

    /**
     * After disposal, emitter still points at a disposed emitter, so favorites that arrive later
     * are parked and replayed when registerView builds new pipelines.
     */
    override fun unregisterView(fragment: TabListChildFragment) {
        with(CartRepository2) {
            reload()
            getItemListLiveData().removeObservers(fragment)
        }
        listDisposable?.takeIf { !it.isDisposed }?.dispose()
        listDisposable = null

        favoriteDisposable?.takeIf { !it.isDisposed }?.dispose()
        favoriteDisposable = null
    }

    override fun isEditing() = editing

    /**
     * Leaving edit mode keeps selectionMap and reloads favorites from the repository; each item is
     * refreshed so it can reflect the new flag.
     */
    override fun finishEdit() {
        setEditing(false)
        items.value?.forEach { flexibleItem ->
            (flexibleItem as? BackInStockItem)?.refresh()
        }
        CartRepository2.reload()
    }

    /**
     * Finds the first header with this product id, so every variant of one product resolves to
     * that first position; an unknown id falls back to index 0. The detail trigger gets that index
     * together with headers, which is in list order.
     */
    override fun onOutOfStockClick(productId: String, title: String) {
        var index = headers.indexOfFirst { it.productId == productId }
        if (index < 0) {
            index = 0
        }
        AnalyticsEvents.logViewProduct(productId, title)
        trigger.value = OpenProductDetail(index, headers)
    }

    override val loadState: LiveData<UserInfo?> get() = baseViewModel.getUserState()

    /**
     * Edit mode starts with an empty selection.
     */
    override fun edit() {
        setEditing(true)
        selectionMap.clear()
        items.value?.forEach { flexibleItem ->
            (flexibleItem as? BackInStockItem)?.refresh()
        }
    }

    override val titleRes: Int get() = emptyTextRes

    /**
     * Exposes loading, which this class only ever sets to false.
     */
    override val emptyState: MutableLiveData<Boolean> get() = loading

    override fun onItemClick(fragment: Fragment, position: Int): Boolean {
        return false
    }

    override fun onItemAction(
        item: FavoriteItem2,
        position: Int,
        fromAdapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?
    ) {
        // Removes the row from the adapter first, then the favorite from the repository.
        fromAdapter?.removeItem(position)
        CartRepository2.removeItem(item.item)
    }

    /**
     * Ids never set, or set to false, count as not selected.
     */
    override fun isFavorite(id: String): Boolean =
        selectionMap[id] == true

    /**
     * Works like finishEdit, but clears the selection and does not reload the repository.
     */
    override fun reset() {
        setEditing(false)
        selectionMap.clear()
        items.value?.forEach { flexibleItem ->
            (flexibleItem as? BackInStockItem)?.refresh()
        }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    /**
     * Only the flag for each id is kept; the data argument is not stored.
     */
    override fun setFavorite(id: String, value: Boolean, data: FavoriteData) {
        // Save to local memory map (not database)
        selectionMap[id] = value
    }

    companion object
}
