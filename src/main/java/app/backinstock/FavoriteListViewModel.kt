/*
 * Shows a paged list of favorite products as flexible-adapter items, fetching pages of PAGE_SIZE
 * from the favorite manager and appending each page to the accumulated items LiveData. After each
 * page, a background task rewrites the database reference rows keyed by a per-instance list id,
 * and the Room query observed for that id feeds stock details back into the matching items.
 * Fragment lifecycle calls drive the state: registerView resets and starts loading, while
 * detachView and unregisterView clear everything and cancel any pending request. Together,
 * selectedProducts and favoriteIds decide the server offset for the next page.
 */
package app.backinstock

import eu.davidea.flexibleadapter.items.IFlexible
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.cart.FavoriteManager
import app.core.base.BaseActivity
import app.data.model.StockReferenceDetail
import app.fragment.base.TabListChildFragment
import app.fragment.base.TabListChildViewModel
import app.model.UserInfo
import app.model.product.ReferenceInfo
import app.model2.ProductSmallModel
import app.product.list.FavoriteItem
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.room.AppDatabase
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import app.favorite.AdapterState
import io.reactivex.disposables.Disposable

class FavoriteListViewModel(
    private val baseViewModel: BaseActivity.ScreenViewModel,
    private val favoriteManager: FavoriteManager,
    private val trigger: TriggerLiveData,
    private val database: AppDatabase
) : ViewModel(),
    FavoriteItem.FavoriteListener,
    TabListChildViewModel,
    TabListChildFragment.ItemClickHandler,
    TabListChildFragment.PagingHandler {

    companion object {
        private const val PAGE_SIZE = 10
    }

    /**
     * A weak reference lets the fragment be garbage-collected even while this ViewModel is still
     * alive.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    private var disposable: Disposable? = null

    /**
     * Set false by registerView and true by detachView; onAttachView reloads only while it is
     * true, so a view that has just registered is not reset a second time.
     */
    private var firstLoad = true
    private var fragmentAttached = false

    /**
     * Holds every loaded page combined, while itemsLiveData carries only the latest page and is
     * set to null by onItemsLoaded.
     */
    override val items: MutableLiveData<List<IFlexible<*>>> by lazy { MutableLiveData() }

    override val itemsLiveData: MutableLiveData<List<IFlexible<*>>> by lazy { MutableLiveData() }

    private val selectedProducts by lazy { arrayListOf<ProductSmallModel>() }
    private val favoriteIds by lazy { hashSetOf<String>() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override val emptyState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * This is the same object as emptyState, so observers of emptyState see true while a page
     * request is in flight.
     */
    private val loadingLiveData get() = emptyState
    override val loadingItem by lazy { AdapterState() }

    /**
     * The timestamp makes the key unique to each instance, so the reference rows of one list stay
     * apart from another's; it is computed once, on first use.
     */
    private val favoriteListId by lazy { "Favorite_${System.currentTimeMillis()}" }

    override val titleRes : Int by lazy { R.string.for_you_favorite_empty_list_text }
    override val pageSize: Int by lazy { PAGE_SIZE }
    override val loadState: LiveData<UserInfo?>
        get() = baseViewModel.getUserState()
    private val referenceData: LiveData<List<StockReferenceDetail>> by lazy {
        database.uiBlockDao.observeReferenceGroups(favoriteListId)
    }

    /**
     * favoriteIds changes only when the manager call returns true, and isFavorite reads only that
     * local set.
     */
    override fun setFavorite(productId: String, variantId: String?, b: Boolean) {
        if (b) {
            if (favoriteManager.removeFavorite(productId)) {
                favoriteIds.add(productId)
            }
        } else {
            if (favoriteManager.purchase(productId, variantId)) {
                favoriteIds.remove(productId)
            }
        }
    }

    override fun isFavorite(id: String): Boolean {
        return favoriteIds.contains(id)
    }

    override fun onAttachView(fragment: TabListChildFragment) {
        if (firstLoad) {
            resetState()
        }
    }

    /**
     * The adapter is emptied 200 ms later on the main thread, while clear() runs at once;
     * firstLoad set to true lets the next onAttachView reload.
     */
    override fun detachView(fragment: TabListChildFragment) {
        firstLoad = true
        mainHandler.postDelayed(
            { fragment.adapter?.updateDataSet(null) },
            200
        )
        clear()
    }

    private fun createItem(
        data: ProductSmallModel,
        productData: List<OpenProductDetail.Data>
    ): IFlexible<*> {
        return FavoriteItem(
            callback = this,
            product = data,
            resultLiveData = trigger,
            group = productData,
            detail = ViewProductDetail(data, "favorite_list")
        )
    }

    /**
     * Example: with 10 items shown and a page of 10 arriving, items grows to 20 entries and
     * itemsLiveData gets only the new 10. Each item in the page shares one productData list built
     * from that page's products.
     */
    private fun updateItems(data: List<ProductSmallModel>) {
        val newItems = mutableListOf<IFlexible<*>>()
        val productData = data.map { p ->
            OpenProductDetail.Data(
                productId = p.id,
                variantId = p.defaultVariant.id,
                recommendId = p.recommendId
            )
        }
        val updatedItems = data.map { product ->
            createItem(
                data = product,
                productData = productData,
            )
        }

        items.value?.let { newItems.addAll(it) }
        newItems.addAll(updatedItems)

        selectedProducts.addAll(data)
        items.setValue(newItems)
        itemsLiveData.setValue(updatedItems)

        // The snapshot is taken on the calling thread so the background task never reads
        // selectedProducts while it changes; the task replaces all references for this list id
        // with one per loaded product's default variant id.
        val products = selectedProducts.toList()
        AsyncTask.execute {
            val mapToReferences = products.map { product ->
                ReferenceInfo(
                    key = favoriteListId,
                    value = product.defaultVariant.id,
                )
            }
            database.uiBlockDao.replaceReferences(
                favoriteListId,
                mapToReferences
            )
        }
    }

    private fun resetState() {
        clear()
        loadMore()
    }

    /**
     * Resetting loading to false keeps loadMore from being blocked, and disposing the request
     * keeps a stale page from being appended afterwards.
     */
    private fun clear() {
        items.setValue(null)
        loadingLiveData.setValue(false)
        selectedProducts.clear()
        favoriteIds.clear()
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
            disposable = null
        }
        onItemsLoaded()
    }

    private fun loadMore() {
        // This guard drops repeat calls while a request is pending, which matters because
        // onItemRangeChanged may call here many times.
        if (loadingLiveData.value == true) {
            return
        }

        // This is set before subscribing so the guard above holds. Example: with 20 loaded
        // products and 3 ids in favoriteIds, the query asks for 10 items at offset 17.
        loadingLiveData.setValue(true)
        // Products removed from favorites are no longer on the server page, so they are left out of the offset
        disposable = favoriteManager.query(PAGE_SIZE, selectedProducts.size - favoriteIds.size).subscribe(
            { data ->
                loadingLiveData.setValue(false)
                updateItems(data)
            },
            { _ ->
                loadingLiveData.setValue(false)
            }
        )
    }

    /**
     * Each FavoriteItem gets the detail whose reference value equals its default variant id; with
     * no match or a null list its config becomes null, and other item types are skipped.
     */
    private fun bindReferenceData(list: List<StockReferenceDetail>?) {
        items.value?.forEach { item ->
            (item as? FavoriteItem)?.also { favoritemodel ->
                val itemData = list?.firstOrNull {
                    (favoritemodel.product.defaultVariant.id == it.reference?.value)
                }
                favoritemodel.config = itemData?.value
            }
        }
    }

    /**
     * Every adapter range change requests the next page.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        loadMore()
    }

    override fun onItemsLoaded() {
        itemsLiveData.setValue(null)
    }

    /**
     * Observation starts after the reset, so an emission that arrives before items exist binds
     * nothing; the query emits again once replaceReferences writes the page.
     */
    override fun registerView(fragment: TabListChildFragment) {
        fragmentRef = WeakReference(fragment)
        firstLoad = false
        fragmentAttached = true
        resetState()
        fragment.observeLiveData("referenceData", referenceData) {
            bindReferenceData(it)
        }
    }

    override fun unregisterView(fragment: TabListChildFragment) {
        fragmentAttached = false
        clear()
    }

    /**
     * These handlers are left empty; paging comes from onItemRangeChanged instead.
     */
    override fun onLoadMore(bottomVisibleRow: Int) {
    }

    override fun onUserVisibleChanged(fragment: TabListChildFragment, isVisible: Boolean) {
    }

    override fun onItemClick(fragment: Fragment, position: Int): Boolean {
        return false
    }

    /**
     * The row leaves the adapter and selectedProducts before the manager is called, and the result
     * of removeFavorite is not checked here.
     */
    override fun onItemClick(item: FavoriteItem, position: Int,
                             adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?
    ) {
        adapter?.removeItem(position)
        selectedProducts.remove(item.product)
        val productId = item.product.id
        favoriteManager.removeFavorite(productId)
    }
}
