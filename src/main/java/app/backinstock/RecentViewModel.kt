/*
 * Loads a signed-in customer's recently viewed products page by page from ShopRepository, turns
 * each into a RecentProductItem and keeps both the accumulated list and the last page received.
 * After each page, the default variant ids of all products loaded so far are written to Room under
 * a per-instance cache key. Once registered, the fragment observes the matching reference rows,
 * which set each item's productState. The emptyState flag doubles as an in-flight guard, so a new
 * load is skipped while a request is pending. unregisterView resets the lists and disposes the
 * pending subscription.
 */
package app.backinstock

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.favorite.AdapterState
import app.api.ShopRepository
import app.core.base.BaseActivity
import app.data.model.VariantReferenceInfo
import app.ext.reportError
import app.fragment.base.TabListChildFragment
import app.fragment.base.TabListChildViewModel
import eu.davidea.flexibleadapter.items.IFlexible
import app.model.UserInfo
import app.model.product.ReferenceInfo
import app.model2.RecentViewProd
import app.product.list.RecentProductItem
import app.query.GetProductRecentViewListQuery
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.room.AppDatabase
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Serves one tab of a TabListChildFragment, which drives it through registerView, onAttachView,
 * detachView and unregisterView and reads items, itemsLiveData and emptyState.
 */
class RecentViewModel(
    private val baseVM: BaseActivity.ScreenViewModel,
    private val dataSource: ShopRepository,
    private val trigger: TriggerLiveData,
    private val database: AppDatabase
) : ViewModel(), TabListChildViewModel, TabListChildFragment.PagingHandler, TabListChildFragment.ItemClickHandler {

    private lateinit var fragmentRef: WeakReference<Fragment>
    private var attached: Boolean = false
    private var disposable: Disposable? = null
    private val adapterLazy: Lazy<AdapterState> = lazy { AdapterState() }
    private val recentItems: Lazy<MutableLiveData<List<IFlexible<*>>>> = lazy { MutableLiveData() }
    private val selectedItems: Lazy<MutableLiveData<List<IFlexible<*>>>> = lazy { MutableLiveData() }

    /**
     * Every product received since creation, in arrival order; the database write re-sends all of
     * them, not just the latest page.
     */
    private val productList: ArrayList<GetProductRecentViewListQuery.RecentViewedList> by lazy { arrayListOf() }

    /**
     * Built from the clock on first access, so each instance gets its own key; the writes in
     * applyProducts and the referenceData query both use it.
     */
    private val cacheKeyLazy: Lazy<String> = lazy { "RecentView_${System.currentTimeMillis()}" }
    private val cacheKey by cacheKeyLazy

    private val referenceData: LiveData<List<VariantReferenceInfo>> by lazy {
        database.uiBlockDao().observeReferenceLinks(cacheKey)
    }

    override val pageSize = 10
    private var loadLimit = 10
    private val loadingState = MutableLiveData<Boolean>()
    private val emptyMessageResId: Lazy<Int> = lazy { R.string.for_you_recent_views_empty_list }
    private var needsLoad = true

    /**
     * items holds the whole accumulated list, while itemsLiveData below holds only the last page
     * received.
     */
    override val items: MutableLiveData<List<IFlexible<*>>>
        get() = selectedItems.value

    override val itemsLiveData: MutableLiveData<List<IFlexible<*>>>
        get() = recentItems.value

    override val loadState: LiveData<UserInfo?>
        get() = baseVM.getUserState()

    override val emptyState: MutableLiveData<Boolean>
        get() = loadingState

    override val titleRes by emptyMessageResId

    override val loadingItem by adapterLazy

    override fun onUserVisibleChanged(fragment: TabListChildFragment, isVisibleToUser: Boolean) {}

    override fun onAttachView(fragment: TabListChildFragment) {
        // needsLoad starts true, registerView sets it false and detachView sets it true again; the
        // first fetch of 50 products at offset 0 runs only while it is true.
        if (needsLoad) {
            loadProducts(50, 0)
        }
    }

    private fun loadProducts(limit: Int, offset: Int) {
        // emptyState is true while a request is pending, so overlapping calls, for example from
        // onItemRangeChanged, are dropped rather than queued.
        if (emptyState.value == true) return
        // With no customer id nothing is requested and the flag stays false, so a later load can
        // still run.
        emptyState.value = loadState.value?.customerId != null
        loadState.value?.customerId?.let { customerId ->
            disposable = dataSource.getProductRecentViews(customerId, offset, limit).subscribe(
                { productList ->
                    emptyState.value = false
                    applyProducts(productList)
                },
                {
                    emptyState.value = false
                    reportError(it)
                }
            )
        }
    }

    private fun applyProducts(productList: List<GetProductRecentViewListQuery.RecentViewedList>) {
        val result = arrayListOf<IFlexible<*>>()
        val productPairList = productList.map {
            val product =
                it.fragments.recentViewProd

            // map is inline, so this return leaves applyProducts itself: one product without an id
            // stops the whole page from being shown or stored.
            val productId = product.product?.id ?: return

            val variantId = product.product?.defaultVariant?.id

            OpenProductDetail.Data(
                productId = productId,
                variantId = variantId
            )
        }


        // Every item on the page receives the same list of product and variant pairs.
        val product = productList.map { createProductItem(it.fragments.recentViewProd, productPairList) }
        // The new page goes after the items already shown, so 50 existing items plus 10 new ones
        // give 60.
        items.value?.let {
            result.addAll(it)
        }
        result.addAll(product)
        productList.run { this@RecentViewModel.productList.addAll(this) }

        this.items.value = result
        this.itemsLiveData.value = product

        // Stores the variant ids of all loaded products under this view model's cache key
        AsyncTask.execute {
            database.uiBlockDao().replaceReferences(cacheKey,
                this@RecentViewModel.productList.map {
                    // return@execute ends the background task, so if any stored product lacks a
                    // default variant id, nothing is written for this key.
                    ReferenceInfo(cacheKey, it.fragments.recentViewProd.product?.defaultVariant?.id ?: return@execute)
                })
        }

    }

    private fun createProductItem(
        model: RecentViewProd,
        productPairList: List<OpenProductDetail.Data>
    ): IFlexible<*> {
        val actionTriggerInfo = ViewProductDetail(model, "recent_view_list")
        return RecentProductItem(
            model,
            trigger,
            productPairList,
            actionTriggerInfo
        )
    }

    override fun onItemsLoaded() {
        // Only the per-page value is cleared; items still holds everything loaded.
        this.itemsLiveData.value = null
    }

    override fun onItemClick(fragment: Fragment, position: Int): Boolean {
        return false
    }

    override fun unregisterView(fragment: TabListChildFragment) {
        attached = false
        clear()
        // Called directly so the pending request is disposed when the view unregisters, not only
        // when the ViewModel is cleared.
        onCleared()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.let {
            if (!it.isDisposed())
                it.dispose()

            disposable = null
        }
    }

    override fun detachView(fragment: TabListChildFragment) {
        needsLoad = true

        // The adapter is emptied here, but items keeps its data, and needsLoad lets the next
        // onAttachView fetch again.
        fragment.adapter?.updateDataSet(null)
    }

    override fun registerView(fragment: TabListChildFragment) {
        fragmentRef = WeakReference(fragment)
        needsLoad = false

        attached = true


        // Each change to the stored references re-runs the matching in bindSelectedItems for every
        // loaded item.
        fragment.observeLiveData("referenceData", referenceData) {
            bindSelectedItems(it)
        }
    }

    private fun bindSelectedItems(referenceData: List<VariantReferenceInfo>?) {
        items.value?.forEach {
            it.run {
                if (this !is RecentProductItem) return@run
                // A null list sets every state to null; otherwise an item takes the value of the
                // first reference whose value equals its default variant id, or null if none
                // match.
                productState = if (referenceData == null) null else {
                    referenceData.find {
                        model.product?.defaultVariant?.id == it.reference?.value
                    }?.value
                }
            }
        }
    }


    override fun onLoadMore(page: Int) {

    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // Requests pageSize products from positionStart, so a positionStart of 50 asks for entries
        // 50 to 59.
        loadProducts(pageSize, positionStart)
    }

    private fun clear() {
        // Resetting the in-flight flag keeps a later load from being skipped.
        emptyState.value = false
        items.value = null
        onItemsLoaded()
    }

    companion object

}
