/*
 * Backs a wish-list detail screen by paging items from the WishListManager into a local list and a
 * LiveData, removing items or whole lists through RxJava calls, and moving every loaded variant
 * into the cart. Removals toggle the loading flag, while list deletions report to a callback. It
 * also builds the options bottom sheet, whose buttons depend on the child count, and forwards a
 * tapped button's id through buttonClicks. Selected ids are collected in a set and written to Room
 * on a background thread under a per-instance key that listLiveData observes. setGroupId must run
 * first, because without a list id loadMore publishes an empty page and deleteList and deleteAll
 * report a null error.
 */
package app.viewmodel3

import android.content.Context
import android.os.AsyncTask
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.BaseActivity
import app.bottomsheet.BottomSheetButton
import app.cart.AnalyticsEvents
import app.cart.CartUpdater
import app.cart.CartViewModel
import app.cart.WishListManager
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.consumer.R
import com.sylatra.room.AppDatabase
import app.model.product.ReferenceInfo as VariantReference
import app.ext.firstTypeNameOfClass
import app.ext.reportError
import app.ext.mapProductType
import app.favorites.FavoriteItem
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import app.data.model.VariantReferenceInfo
import app.query.GetWishListItemsQuery.WishListItem
import app.sheet.SelectionBottomSheet
import io.reactivex.disposables.Disposable
import app.trigger.TriggerLiveData
import eu.davidea.flexibleadapter.items.IFlexible

class WishListViewModel(
    wishListDetailFragment: WishListDetailFragment,
    private val wishListManager: WishListManager,
    private val productManager: CartViewModel,
    private val baseViewModel: BaseActivity.ScreenViewModel,
    private val database: AppDatabase,
    private val trigger: TriggerLiveData
) : ViewModel(), WishListDetailFragment.WishListDetailViewModel {

    /**
     * Held weakly so the ViewModel does not keep the fragment alive; once the fragment is gone,
     * onProductChanged does nothing.
     */
    private val viewRef: WeakReference<WishListDetailFragment> = WeakReference(wishListDetailFragment)
    /**
     * Written by setChildCount; items reads it to choose which buttons to offer.
     */
    override var totalCount: Int = 0
    var listId: String? = null
        private set

    override fun setChildCount(count: Int) {
        totalCount = count
    }

    /**
     * An id never saved, or saved as false, reads as not favorited.
     */
    override fun isFavorited(id: String): Boolean = checkedMap[id] == true

    override fun saveFavorite(
        id: String,
        checked: Boolean
    ) {
        checkedMap[id] = checked

    }

    private var loadSubscription: Disposable? = null
    private var actionSubscription: Disposable? = null

    /**
     * Rebuilt on every access. A non-zero count gives three buttons: delete all items, delete list
     * and close. A zero count drops delete all items, and its delete list button is built without
     * isWarning.
     */
    override val items: List<IFlexible<*>> get() {
        return if (totalCount != 0) {
            listOf(
                BottomSheetButton(
                    id = R.id.dialog_btn_delete_all_items,
                    name = R.string.wishlist_action_delete_all_item_text
                ),
                BottomSheetButton(
                    id = R.id.dialog_btn_delete_list,
                    name = R.string.wishlist_action_delete_list_text,
                    isWarning = true
                ),
                BottomSheetButton(
                    id = R.id.dialog_btn_close,
                    name = R.string.popup_button_close_title,
                    isWarning = true
                )
            )
        } else {
            listOf(
                BottomSheetButton(
                    id = R.id.dialog_btn_delete_list,
                    name = R.string.wishlist_action_delete_list_text
                ),
                BottomSheetButton(
                    id = R.id.dialog_btn_close,
                    name = R.string.popup_button_close_title,
                    isWarning = true
                )
            )
        }
    }

    override val initialItems: ArrayList<WishListItem> get() = wishItems
    override fun onProductChanged() {
        viewRef.get()?.scheduleRefresh()
    }

    /**
     * selectedIds is not cleared here, so ids build up across calls and the HashSet drops
     * duplicates. For example, calls with [a, b] and then [b, c] store a, b and c. The snapshot is
     * taken on the calling thread, so the background task reads a fixed list while later calls
     * keep changing the set.
     */
    override fun setItemIds(ids: List<String>) {
        selectedIds.addAll(ids)
        val idsSnapshot = selectedIds.toList()
        // Persists every id collected so far under this screen's key
        AsyncTask.execute {
            // The whole accumulated set replaces whatever was stored under listKey before.
            idsSnapshot.map { VariantReference(this.listKey, it) }
                .let { database.getUiBlockDao().replaceReferences(listKey, it) }
        }
    }

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Disposes a page request that is still running when the ViewModel is cleared.
     */
    override fun onCleared() {
        loadSubscription?.also {
            if (!it.isDisposed()) {
                it.dispose()
            }
        }
    }


    /**
     * Each item leaves the local list at once, before its server removal finishes. One request is
     * sent per item, and each new request replaces the one held in actionSubscription. Loading
     * goes true before each request and false when that request ends.
     */
    override fun setItems(items: List<WishListItem>) {

        for (item in items) {
            this.wishItems.remove(item)
            loadingFlag.setValue(true)
            actionSubscription = wishListManager.removeItems(listOf(item.id))
                .subscribe({
                    // The flag is cleared on success and after an error.
                    loadingFlag.setValue(false)
                }, {
                    loadingFlag.setValue(false)
                    reportError(it)
                })
        }

    }

    override val priceProvider: TriggerLiveData get() {
        return trigger
    }

    override val selectionLiveData: ResolvableLiveData<CartUpdater.UpdateResult> by lazy { baseViewModel.getProductResult() }

    /**
     * Builds one cart input per wish item whose variant and product are both present, with
     * quantity and price fixed at 1L. Items missing either are left out.
     */
    override fun confirmSelection() {

        val addList = wishItems
            .mapNotNull { i ->
                i.productVariant
                    ?.let {
                        it.product?.let { p ->
                            val id = p.id
                            val _type = it.mapProductType()
                            val _variantId = it.id
                            CartViewModel.ProductCartInput(
                                it.firstTypeNameOfClass(),
                                id,
                                _type,
                                _variantId,
                                1L,
                                p.policy?.fragments?.policyModel,
                                price = 1L
                            )
                        }
                    }
            }
        // When no item qualifies, nothing reaches the cart and no analytics event is logged.
        if (addList.isNotEmpty()) {
            productManager.addItems(addList)
            AnalyticsEvents.logAddAllItemsToCartWishlist()
        }
    }

    /**
     * Holds every page loaded so far. Its size is the offset for the next page, and removals
     * shrink it.
     */
    private val wishItems: ArrayList<WishListItem> by lazy { ArrayList<WishListItem>() }

    private val itemsLiveData: MutableLiveData<List<WishListItem>> by lazy { MutableLiveData() }

    override val moreItems: MutableLiveData<List<WishListItem>> get() = itemsLiveData

    override fun setGroupId(id: String?) {
        this.listId = id
    }

    /**
     * Works like setItems but takes its items as varargs, sending one removal request per item.
     */
    override fun removeItems(vararg items: WishListItem) {

        for (item in items) {
            this.wishItems.remove(item)
            loadingFlag.setValue(true)
            actionSubscription = wishListManager.removeItems(listOf(item.id))
                .subscribe({
                    loadingFlag.setValue(false)
                }, {
                    loadingFlag.setValue(false)
                    reportError(it)
                })
        }

    }

    /**
     * A vertical, non-reversed list.
     */
    override fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onRemoveRequested(item: FavoriteItem) {
    }

    /**
     * Created on first read of variantInfoList; it observes the same listKey that setItemIds
     * writes to.
     */
    private val listLiveData: LiveData<List<VariantReferenceInfo>> by lazy {
        database.getUiBlockDao().observeReferenceLinks(listKey)
    }

    /**
     * loadMore asks for pages of this same size, 10.
     */
    override val pageSize: Int by lazy { 10 }

    override val loading: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val loadingFlag get() = loading

    /**
     * Pages use the current list size as the offset. For example, with 20 items loaded the next
     * request asks for 10 items at offset 20.
     */
    override fun loadMore() {
        // With no list id set, observers get an empty list instead of a request.
        listId?.also { id ->
            // Skips while a page request is still running
            loadSubscription?.takeIf { !it.isDisposed() } ?: let {
                val _offset = wishItems.size
                loadSubscription = wishListManager.queryItems(id, 10, _offset)
                    .subscribe({
                        // Observers receive only the new page, while wishItems keeps the full
                        // history.
                        itemsLiveData.setValue(it)
                        wishItems.addAll(it)
                    }, {
                        // On failure observers get an empty page and the error is reported.
                        itemsLiveData.setValue(ArrayList())
                        reportError(it)
                    })
            }
        } ?: itemsLiveData.setValue(ArrayList())
    }

    private val checkedMap: androidx.collection.ArrayMap<String, Boolean> by lazy { androidx.collection.ArrayMap<String, Boolean>() }

    // Database key under which this screen's selected ids are stored
    private val listKey by lazy { "WishList_${System.currentTimeMillis()}" }

    /**
     * Sends null through moreItems to mark loading as finished.
     */
    override fun notifyLoadComplete() {
        itemsLiveData.setValue(null)
    }

    /**
     * Starts at NONE and is changed only by callers.
     */
    override var state: WishListDetailFragment.EditState = WishListDetailFragment.EditState.NONE

    private val selectedIds by lazy { HashSet<String>() }

    override val variantInfoList: LiveData<List<VariantReferenceInfo>> get() {
        return listLiveData
    }

    /**
     * The callback gets null on success or when no list id is set, and the error on failure.
     */
    override fun deleteList(callback: (Throwable?) -> Unit) {
        listId?.also {
            actionSubscription = wishListManager.removeWishList(it)
                .subscribe({
                    callback(null)
                }, {
                    callback(it)
                })
        } ?: callback(null)
    }

    /**
     * Same callback rules as deleteList, but it clears the list's products instead of the list
     * itself.
     */
    override fun deleteAll(callback: (Throwable?) -> Unit) {
        listId?.also {
            actionSubscription = wishListManager.deleteAllProducts(it)
                .subscribe({
                    callback(null)
                }, {
                    callback(it)
                })
        } ?: callback(null)
    }

    override val buttonClicks: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Observers of buttonClicks receive null here, not a button id.
     */
    override fun refreshData() {
        buttonClicks.setValue(null)
    }

    /**
     * Positions outside the current button list are ignored. postValue sends the id
     * asynchronously.
     */
    override fun onItemSelected(dialog: SelectionBottomSheet, view: View, position: Int) {
        // items is rebuilt here, so the position is matched against buttons built from the current
        // totalCount.
        if (position in 0 until items.size) {
            items[position].takeIf { it is BottomSheetButton }?.also {
                dialog.dismiss()
                // The dialog's dismiss() runs before the clicked button's id is sent to observers.
                buttonClicks.postValue((it as BottomSheetButton).id)
            }
        }
    }

    companion object
}
