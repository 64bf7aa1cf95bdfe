/*
 * Pages the products of one subcategory into a list that only grows, and publishes a copy to
 * itemsLiveData after every answer. loadSubcategory resets the state and starts over, loadVariants
 * starts paging when nothing is held, and onShimmerDone asks for more. All three end in
 * loadNextPage, and the loading flag keeps a second request from starting while one runs.
 * setSelectedIds writes the shown ids under referenceKey, the same key the observed reference
 * query reads.
 */
package app.category

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ShopRepository
import app.communicator.ErrorLiveData
import app.data.model.VariantReferenceInfo
import app.ext.reportError
import app.model.product.ReferenceInfo
import app.model2.ProductSmallModel
import app.trigger.TriggerLiveData
import com.sylatra.room.AppDatabase
import io.reactivex.disposables.Disposable

/**
 * The category screen's presenter: pages the products of one subcategory from the shop (PAGE_SIZE
 * at a time, skipping the ones already held) and keeps the shown variants as references under a
 * key of its own, so variantInfoLiveData follows the stock rows of exactly those variants.
 */
class CategoryRepository(
    private val trigger: TriggerLiveData,
    private val repository: ShopRepository,
    private val database: AppDatabase,
    private val liveDataError: ErrorLiveData
) : ViewModel(), CategoryFragment.CategoryPresenter {

    private var subcategoryId: String? = null
    private var loading = false
    private var hasMore = true
    private var subscription: Disposable? = null
    /**
     * Grows by one page per success. Its size is the offset of the next request, so with 20
     * products held the next call asks for the 10 after the first 20.
     */
    private val products = ArrayList<ProductSmallModel>()
    private val productsLiveData by lazy { MutableLiveData<List<ProductSmallModel>>() }
    /**
     * Evaluated once, on first use, so setSelectedIds and referencesLiveData always share one key
     * for the life of this presenter.
     */
    private val referenceKey by lazy { "Category_${System.currentTimeMillis()}" }
    private val referencesLiveData by lazy { database.uiBlockDao().observeReferenceLinks(referenceKey) }

    override val itemsLiveData: LiveData<List<ProductSmallModel>> get() = productsLiveData
    override val variantInfoLiveData: LiveData<List<VariantReferenceInfo>> get() = referencesLiveData
    override val categoryFilter: TriggerLiveData get() = trigger

    override fun isLoading(): Boolean = loading

    override fun hasMoreData(): Boolean = hasMore

    /** A new subcategory starts over from its first page; the same one keeps what is loaded. */
    override fun loadSubcategory(subcategoryId: String?) {
        if (subcategoryId == null || subcategoryId == this.subcategoryId) return
        this.subcategoryId = subcategoryId
        // Disposing first keeps a late page of the old subcategory from being appended to the new
        // list. The disposed request's callbacks never run, so loading is reset by hand below.
        subscription?.dispose()
        products.clear()
        hasMore = true
        loading = false
        loadNextPage()
    }

    /**
     * Loads the first page when nothing is held yet for the subcategory (the view may come up
     * before onStart); itemSize is the cell size the screen lays out, which the query doesn't take.
     */
    override fun loadVariants(subcategoryId: String?, itemSize: Int) {
        if (products.isEmpty() && !loading) {
            // A different id goes through loadSubcategory to reset the state. The same id asks for
            // the page at offset 0, which loadNextPage skips once hasMore is false.
            if (subcategoryId != this.subcategoryId) loadSubcategory(subcategoryId) else loadNextPage()
        }
    }

    /** The variants on screen become this presenter's references, replacing the earlier ones. */
    override fun setSelectedIds(selectedIds: List<String>) {
        val references = selectedIds.map { ReferenceInfo(referenceKey, it) }
        // The write runs on AsyncTask's background executor, off the main thread.
        AsyncTask.execute {
            database.uiBlockDao().replaceReferences(referenceKey, references)
        }
    }

    /** Reaching the trailing shimmer loads the next page, unless one is already on its way. */
    override fun onShimmerDone() {
        if (!loading) loadNextPage()
    }

    private fun loadNextPage() {
        val id = subcategoryId ?: return
        if (!hasMore) return
        loading = true
        liveDataError.postValue(null)
        // Example: with 10 held, a full page of 10 keeps hasMore true and a page of 7 ends paging.
        // A last page of exactly 10 therefore costs one more request, which returns 0 items and
        // ends it.
        subscription = repository.getProductsInCategory(id, PAGE_SIZE, products.size)
            .subscribe({ page ->
                products.addAll(page)
                // A short page is the last one.
                hasMore = page.size == PAGE_SIZE
                loading = false
                // A fresh copy, so observers never hold the list that later pages append to.
                // setValue is only allowed on the main thread.
                productsLiveData.value = ArrayList(products)
            }, { error ->
                reportError(error)
                // After a failure, paging stops for this subcategory. Only loadSubcategory with
                // another id sets hasMore back to true.
                hasMore = false
                loading = false
                liveDataError.postValue(error)
                productsLiveData.value = ArrayList(products)
            })
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
