/*
 * Fetches recommended products for a selected product and turns them, with stock-schedule data and
 * the shared trigger, into list items for the recommendation screen. The remote query runs on the
 * AsyncTask thread pool. Items are built on the main thread and posted to itemsLiveData.
 * Subscriptions are disposed when the view model is cleared. Toggling or editing an item turns its
 * product into one cart input that is passed to the cart view model, with last-update values read
 * from the local product DAO.
 */
package recommend.viewmodel

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.cart.CartUpdater
import app.cart.CartViewModel
import app.core.base.BaseActivity
import app.ext.firstTypeNameOfTypeAlias as productToFirstTypeName
import app.model.product.StockQuantityInfo
import app.query.GetRecommendItemsToItemQuery
import app.recommend.CartRecommendItem
import app.recommend.RecommendProductItem
import app.storage.BoxScheduleStockRepository
import app.trigger.TriggerLiveData
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.presentation.recommend.RecommendProductActivity
import com.sylatra.room.AppDatabase
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.model2.PolicyModel
import app.model2.RecommendProduct

class RecommendProductViewModel(private val database: AppDatabase, private val remote: ApiRepository,private val baseViewModel: BaseActivity.ScreenViewModel , productManger: CartViewModel, trigger: TriggerLiveData) :ViewModel(), RecommendProductActivity.Presenter {

    private val disposables: CompositeDisposable by lazy {
       CompositeDisposable()
    }
    private val ioScheduler: Scheduler  by lazy {
         Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    private val mainScheduler: Scheduler  by lazy {
         AndroidSchedulers.mainThread()
    }
    private val productManager: CartViewModel = productManger
    private val dao: BoxScheduleStockRepository by lazy {
        database.productDao
    }

    override val itemsLiveData:  MutableLiveData<List<RecommendProductItem>> by lazy {
        MutableLiveData<List<RecommendProductItem>>()
    }

    override  val tagsLiveData: LiveData<List<StockQuantityInfo>>  by lazy {
        dao.observeBoxSchedulesLive()
    }

    override val countLiveData: LiveData<Long> by lazy {
        dao.observeLastUpdateLive()
    }
    override val discountLiveData: ResolvableLiveData<CartUpdater.UpdateResult> by lazy {
        baseViewModel.getProductResult()
    }

    override val settings: TriggerLiveData = trigger



    /**
     * Each item is built with whatever tagsLiveData holds at that moment, which is null if nothing
     * has been delivered yet. A null model list posts an empty list and clears the display.
     */
    private fun updateItems(models: List<GetRecommendItemsToItemQuery.RecommendItemsToItem>?) {
        val items = ArrayList<RecommendProductItem>()
        models?.map { item->
            (items.add( RecommendProductItem(item.fragments.recommendProduct,tagsLiveData.value,settings)))
        }


        itemsLiveData.postValue(items)
    }

    private  fun updateCart(product: RecommendProduct,quantity:Long) {
        var type = StockQuantityInfo.ItemKind.factory.fromProductType(product.productType)
        val id = product.recommendId
        var sub :PolicyModel ?= null
        product?.policy?.fragments?.policyModel?.let {
            sub = it
        }
        // Only the first promotional product's promotion id is used, and it stays null when that
        // list is null or empty.
        var promoId : String ?= null
        if (!product.defaultVariant.promotionalProducts.isNullOrEmpty()){
            promoId = product.defaultVariant.promotionalProducts?.get(0)?.promotion?.id
        }
        // The DAO lookup must run off the main thread, so the cart call made after it also runs on
        // the AsyncTask executor.
        AsyncTask.execute{
            val lastUpdated = dao.findLastUpdated(product.defaultVariant.id) ?: 0L
            // Quantity 1 sends 1. Any other quantity sends the negated stored value, or 0 if none
            // is stored. For example, stored 5 with quantity 0 gives -5.
            val last = if (quantity == 1L) 1L else -lastUpdated
            productManager.addItemArray(*arrayOf(CartViewModel.ProductCartInput(promoId, product.id, type, product.defaultVariant.id, quantity, sub, id, true, last)))
        }
    }
    /**
     * A checked item is sent with quantity 0 and an unchecked one with quantity 1. Items without a
     * model are ignored.
     */
    override  fun toggleItem(item: RecommendProductItem, checked: Boolean) {
        val product = item.model ?: return
        if (checked) {
            updateCart(product,0)
        } else {
            updateCart(product,1)
        }
    }
    /**
     * This runs on the calling thread and takes the last value from the caller. Where the toggle
     * path passes a promotion id as the first cart-input field, this path passes the variant's
     * first type name. Items with a null model are skipped.
     */
    override fun updateCart(item: CartRecommendItem,quantity:Long,last:Long) {
        val product = item.model
        if (product != null) {
            var type = StockQuantityInfo.ItemKind.factory.fromProductType(product.productType)
            var sub :PolicyModel ?= null
            product?.policy?.fragments?.policyModel?.let {
                sub = it
            }
            var typeName : String? = ""
            typeName= product.defaultVariant.productToFirstTypeName()
            productManager.addItemArray(*arrayOf(CartViewModel.ProductCartInput(typeName, product.id, type, product.defaultVariant.id, quantity, sub, product?.recommendId, true, last)))
        }
    }

    override  fun setSelectedId(selectedId: String?) {
        // Earlier requests stay subscribed, so whichever response arrives last sets the list.
        val query = GetRecommendItemsToItemQuery.builder().setProductId(selectedId).setLimit(3).build()
        // A response without data makes map return null, which RxJava 2 treats as an error. That
        // error is ignored below, so the list keeps its previous value.
        disposables.add(remote.apolloWrapper.query(query).map {
            it.data()?.recommendItemsToItem2
        }.subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(Consumer { models ->
            updateItems(models)
        }, Consumer {
            // errors are ignored
        }))
    }

    /**
     * Disposing cancels pending queries so that no result is posted after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        disposables.dispose()
    }
    companion object{
    }
}
