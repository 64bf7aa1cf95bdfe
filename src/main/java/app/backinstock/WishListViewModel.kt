/*
 * Pages wish-list models from WishListManager into a list of adapter items, lets the user toggle
 * them, and on save sends the changed ones back as add and remove requests. registerView reads ids
 * from a Host, computes the column count and calls reset, which empties the state and requests the
 * first page. Each result passes through setItems, which appends it to the full list and also
 * publishes that page alone. The loading flag, the pendingLoad handle and selectedItems (the
 * loaded models, whose size is the next page's offset) are shared by these paths. detachView sets
 * needsRefresh, so the next onAttachView reloads from scratch.
 */
package app.backinstock

import android.graphics.Point
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.WishListManager
import app.core.base.BaseActivity
import app.fragment.base.TabListChildFragment
import app.fragment.base.TabListChildViewModel
import app.model.UserInfo
import app.model2.WishListModel
import app.product.list.YourProductsItem
import app.singlelist.SaveableTab
import app.viewmodel3.WishListDetailFragment
import com.sylatra.consumer.R
import app.progress2.ProgressItem as LoadingItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import eu.davidea.flexibleadapter.items.IFlexible

class WishListViewModel(private val baseViewModel: BaseActivity.ScreenViewModel, private val wishListManager: WishListManager): ViewModel(), TabListChildViewModel, SaveableTab, TabListChildFragment.PagingHandler, TabListChildFragment.ItemClickHandler {
    private val productsLiveData by lazy {
        baseViewModel.getUserState()
    }

    private val listLiveData by lazy {
        MutableLiveData<List<IFlexible<*>>>()
    }

    private val loadingLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val emptyTextResId by lazy {
        R.string.for_you_wishlist_empty_list_text
    }

    private val pageSizeValue by lazy {
        10
    }

    private val loadingItemValue by lazy {
        LoadingItem()
    }

    private val newItemsLiveData by lazy {
        MutableLiveData<List<IFlexible<*>>>()
    }

    override val selectionCount by lazy {
        MutableLiveData<Int>()
    }

    private var pendingLoad: Disposable? = null
    private var attached = false
    private var needsRefresh = true
    private val selectedItems: ArrayList<WishListModel> by lazy {
        arrayListOf<WishListModel>()
    }
    private var variantId: String? = null
    private var sourceId: String? = null
    private var subscription: Disposable? = null
    private var locationId: String? = null
    private var columnCount: Long = Long.MAX_VALUE

    override val loadState: LiveData<UserInfo?>
        get() = productsLiveData
    override val emptyState: MutableLiveData<Boolean>
        get() = loadingLiveData
    override val items: MutableLiveData<List<IFlexible<*>>>
        get() = listLiveData
    override val titleRes: Int
        get() = emptyTextResId
    override val itemsLiveData: MutableLiveData<List<IFlexible<*>>>
        get() = newItemsLiveData
    override val loadingItem: LoadingItem
        get() = loadingItemValue
    val count: MutableLiveData<Int>
        get() = selectionCount

    override fun onLoadMore(page: Int) {
    }

    /**
     * Requests the next page here. The loading-flag guard in requestNextPage drops repeated calls
     * while a page is still in flight.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        requestNextPage()
    }

    override fun onItemsLoaded() {
        // Clears the single-page value once the adapter has taken it, so the page is not handed
        // over a second time.
        newItemsLiveData.setValue(null)
    }

    override fun onUserVisibleChanged(fragment: TabListChildFragment, isVisible: Boolean) {
        // Visibility changes are ignored before registerView and after unregisterView.
        if(!attached)
            return

        if(isVisible) {
            onAttachView(fragment)
        } else {
            detachView(fragment)
        }
    }

    override fun onAttachView(fragment: TabListChildFragment) {
        if(needsRefresh) {
            reset()
        }
    }

    override fun registerView(fragment: TabListChildFragment) {
        // The Host is looked up on the parent fragment first, then the activity, then the context.
        // If none implements it, all three ids stay null.
        val host = fragment.parentFragment as? Host
                ?: fragment.activity as? Host
                ?: fragment.context as? Host
        variantId = host?.variantId
        sourceId = host?.sourceId
        locationId = host?.locationId
        // Cleared before reset so that a later onAttachView does not reload what this call has
        // just requested.
        needsRefresh = false
        attached = true
        computeColumnCount(fragment)
        reset()
    }

    override val pageSize: Int get() {
        return pageSizeValue
    }

    override fun unregisterView(fragment: TabListChildFragment) {
        attached = false
        // Empties the adapter and drops all loaded state. attached becomes false, so visibility
        // events do nothing until the view registers again.
        fragment.adapter?.updateDataSet(null)
        clear()
    }

    override fun detachView(fragment: TabListChildFragment) {
        // Only marks the data as stale. Loaded items stay in memory until the next attach calls
        // reset.
        needsRefresh = true
        fragment.adapter?.updateDataSet(null)
    }

    /**
     * Appends to the current list rather than replacing it. For example, with 10 items shown and a
     * page of 10, listLiveData gets 20 items, newItemsLiveData gets the 10 new ones, and
     * selectionCount is set to 20.
     */
    private fun setItems(items: List<WishListModel>) {
        val listItems = arrayListOf<IFlexible<*>>()
        val newNewItems = items.mapTo(arrayListOf()) {
            YourProductsItem(it, columnCount, variantId, locationId)
        }
        listLiveData.value?.let(listItems::addAll)
        listItems.addAll(newNewItems)
        selectedItems.addAll(items)
        listLiveData.setValue(listItems)
        newItemsLiveData.setValue(newNewItems)
        selectionCount.setValue(listItems.size)
    }

    private fun reset() {
        clear()
        requestNextPage()
    }

    private fun clear() {
        listLiveData.setValue(null)
        loadingLiveData.setValue(false)
        selectedItems.clear()
        // Disposes an unfinished load so that its late result cannot append to the freshly emptied
        // list.
        pendingLoad?.apply {
            if(!isDisposed) {
                dispose()
            }
            pendingLoad = null
        }
    }

    private fun requestNextPage() {
        // The loading flag keeps one request in flight at a time.
        if(loadingLiveData.value == true)
            return
        loadingLiveData.setValue(true)
        // The offset is the number of models loaded so far. After two pages of 10 the request asks
        // for 10 items starting at 20.
        pendingLoad = wishListManager.getWishListPage(pageSizeValue, selectedItems.size, 1000).subscribe({
            loadingLiveData.setValue(false)
            setItems(it)
        }, {
            loadingLiveData.setValue(false)
        })
    }

    override fun save(callback: (Throwable?) -> Unit) {
        val localAddIds = arrayListOf<String>()
        val localRemoveIds = arrayListOf<String>()

        // Only items whose selection has changed since they were built are counted. Their current
        // isSelected state picks which list they join.
        items.value?.forEach {
            if(it is YourProductsItem && it.hasSelectionChanged()) {
                if(it.isSelected()) {
                    // The id used is that of the item's wish-list entry whose product variant
                    // matches this screen's variant. Items with no such entry add nothing.
                    it.data.wishListItems?.firstOrNull { wishListItem ->
                        wishListItem.productVariant?.id == variantId
                    }?.id?.let { id ->
                        localRemoveIds += id
                    }
                } else {
                    localAddIds += it.data.id
                }
            }
        }

        // When nothing changed, the callback is called at once with no network call.
        if(localAddIds.isEmpty() && localRemoveIds.isEmpty()) {
            callback(null)
        } else {
            validateAndSubmit(localAddIds, localRemoveIds, callback)
        }
    }

    private fun validateAndSubmit(localAddIds: List<String>, localRemoveIds: List<String>, callback: (Throwable?) -> Unit) {
        // Nothing is sent when no variant id was taken from the host.
        val variantId = this.variantId ?: return

        // A side with no ids is replaced by an already-completed Single, so zip always waits on
        // exactly two sources.
        val validationRequest = if(localAddIds.isNotEmpty()) {
            wishListManager.addVariantToWishList(variantId, localAddIds, sourceId)
        } else {
            Single.just(true)
        }

        val removeRequest = if(localRemoveIds.isNotEmpty()) {
            wishListManager.removeItems(localRemoveIds)
        } else {
            Single.just(true)
        }

        // zip succeeds only when both requests succeed. The first error from either one is passed
        // to the callback.
        subscription = Single.zip(validationRequest, removeRequest) { _: Boolean, _: Boolean -> true }.subscribe({
            callback(null)
        }, {
            callback(it)
        })
    }

    // Number of items of the configured size that fit across the screen width.
    private fun computeColumnCount(fragment: TabListChildFragment) {
        // Items plus the gaps between them must fit inside the width less a margin on each side. n
        // items fit when n·(size+gap) ≤ width+gap−2·margin. For example, width 1080, gap 8, margin
        // 16 and size 200 give 1056 / 208 = 5 columns.
        val margin = fragment.resources.getDimension(R.dimen.dp_16).toInt()
        val size = fragment.resources.getDimension(R.dimen.wishlist_child_item_size).toInt()
        val gap = fragment.resources.getDimension(R.dimen.wishlist_child_item_divider).toInt()
        val availableWidth = (fragment.activity?.windowManager?.defaultDisplay?.let { display ->
            val point = Point()
            display.getSize(point)
            point
        }?.x ?: 0) + gap - margin * 2
        columnCount = availableWidth / (size + gap).toLong()
    }

    override fun onItemClick(fragment: Fragment, position: Int): Boolean {
        // A position outside the list, or one that is not a product item, is ignored. The click is
        // still reported as handled.
        val item = items.value?.getOrNull(position) as? YourProductsItem
        if(item != null) {
            // With no variant id the click opens the detail screen. With one, it toggles the
            // item's selection for save.
            if(this.variantId == null) {
                WishListDetailFragment.show(fragment, item.data.id, item.data.name, item.data.description, item.data.totalProductVariant?.toInt()
                        ?: 0)
            } else {
                item.toggleChecked()
            }
        }
        return true
    }

    /**
     * Supplies the ids that registerView reads once per registration.
     */
    interface Host {
        val locationId: String?

        val sourceId: String?

        val variantId: String?
    }

    companion object
}
