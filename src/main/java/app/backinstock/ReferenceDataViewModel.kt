/*
 * Loads the signed-in user's recent purchases into a list of product variant items and keeps each
 * item's state in step with reference rows in the local database. When a fragment registers, an
 * authenticated user state starts a repository fetch. The result is published as list items and
 * then written to the database under a per-instance key. The database observer on that same key
 * feeds attachReferenceData, which sets each item's productState by matching variant id.
 */
package app.backinstock

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.api.ShopRepository
import app.communicator.ErrorLiveData
import app.core.base.BaseActivity
import app.data.model.VariantReferenceInfo
import app.fragment.base.TabListChildFragment
import app.fragment.base.TabListChildViewModel
import app.model.UserInfo
import app.model.product.ReferenceInfo
import app.product.list.FavoriteItem2
import app.product.list.RecentVariantItem
import app.query.RecentOrderProductsQuery.RecentOrderProduct
import app.trigger.TriggerLiveData
import app.trigger2.OpenProductDetail
import com.sylatra.consumer.R
import com.sylatra.room.AppDatabase
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable

class ReferenceDataViewModel(
    private val baseViewModel: BaseActivity.ScreenViewModel,
    private val dataSource: ShopRepository,
    private val database: AppDatabase,
    private val error: ErrorLiveData,
    private val trigger: TriggerLiveData
) : ViewModel(), TabListChildViewModel, TabListChildFragment.ItemClickHandler,
    FavoriteItem2.Listener {
    private var disposable: Disposable? = null
    private val itemsLiveData = lazy { MutableLiveData<List<IFlexible<*>>>() }
    private val loadingLiveData = lazy { MutableLiveData<Boolean>() }
    override val items: MutableLiveData<List<IFlexible<*>>>
        get() = itemsLiveData.value
    override val emptyState: MutableLiveData<Boolean>
        get() = loadingLiveData.value

    override val loadState: LiveData<UserInfo?>
        get() = baseViewModel.getUserState()
    override val titleRes
        get() = R.string.for_you_lastorder_empty_list_text

    // Key under which this screen's references are stored
    private val referenceKeyLazy = lazy { "referencePurchase_${System.currentTimeMillis()}" }
    private val referenceKey: String
        get() = referenceKeyLazy.value

    /**
     * Lazy, so the DAO query is created only when registerView first asks for it, using the same
     * referenceKey that saveRecentToDb writes.
     */
    private val recentLiveDataLazy = lazy { database.uiBlockDao().observeReferenceLinks(referenceKey) }
    private val recentLiveData
        get() = recentLiveDataLazy.value

    /**
     * Asks for up to 50 recent purchases from offset 0. emptyState is true while loading and after
     * success, and false only after an error, which is passed to ErrorLiveData. Each call replaces
     * the stored disposable.
     */
    private fun fetchRecent() {
        emptyState.setValue(true)
        disposable =
            dataSource.getRecentPurchases(50, 0).subscribe({ recentOrders ->
                emptyState.setValue(true)
                publishRecent(recentOrders)
            }, { e ->
                emptyState.setValue(false)
                error.resolve(e)
            })
    }

    /**
     * Every item gets the whole list of detail targets: with three orders, each of the three
     * RecentVariantItems holds the same three-entry list, in the same order as the items.
     */
    private fun publishRecent(recentOrders: List<RecentOrderProduct>) {
        items.setValue(recentOrders.map {
            val variant = it.fragments.prodVariantModel
            // A variant with no product still yields an entry, which keeps this list aligned
            // one-to-one with recentOrders.
            val productId = variant.product?.id ?: ""
            OpenProductDetail.Data(productId, variant.id)
        }.let { adsInput ->
            recentOrders.map { uiModel ->
                RecentVariantItem(
                    uiModel.fragments.prodVariantModel, trigger,
                    adsInput
                )
            }
        })
        // The database write runs off the main thread. Its change comes back through
        // recentLiveData to attachReferenceData after items has already been set.
        AsyncTask.execute {
            saveRecentToDb(recentOrders)
        }
    }

    private fun saveRecentToDb(products: List<RecentOrderProduct>) {
        // Swaps the rows stored under this key for one row per variant id in the fetched list.
        database.uiBlockDao().replaceReferences(referenceKey,
            products.map {
                ReferenceInfo(referenceKey, it.fragments.prodVariantModel.id)
            })

    }

    override fun onItemAction(
        item: FavoriteItem2,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?
    ) {
    }

    /**
     * For each RecentVariantItem, takes the value of the first row whose reference equals the
     * item's variant id. With no match, or with null data, productState becomes null. Nothing
     * changes if items has no value yet.
     */
    private fun attachReferenceData(data: List<VariantReferenceInfo?>?) {
        items.value?.forEach { item ->
            (item as? RecentVariantItem)?.run {
                productState = (
                    data?.firstOrNull { it?.reference?.value == this.variant.id }?.value
                )
            }
        }
    }

    /**
     * Always reports the click as not handled.
     */
    override fun onItemClick(fragment: Fragment, position: Int): Boolean {
        return false
    }

    override fun onUserVisibleChanged(fragment: TabListChildFragment, isVisibleToUser: Boolean) {
    }

    override fun onAttachView(fragment: TabListChildFragment) {
    }

    override fun registerView(fragment: TabListChildFragment) {
        // Each emission with an authenticated user starts a new fetch, so a repeated signed-in
        // state fetches again; null or unauthenticated states load nothing.
        loadState.observe(fragment.viewLifecycleOwner, Observer {
            if (it?.isAuthenticated() == true) {
                fetchRecent()
            }
        })
        // Database updates for this screen's key are applied to the items already shown.
        fragment.observeLiveData("referenceData", recentLiveData) {
            attachReferenceData(it)
        }
    }

    override fun unregisterView(fragment: TabListChildFragment) {
    }

    override fun detachView(fragment: TabListChildFragment) {
    }
}
