/*
 * Loads the user's wallet and pages of wallet transactions through GraphQL queries run on
 * AsyncTask's thread pool, delivering results on the main thread. The wallet load toggles the
 * shared loading flag and reports failures to the error LiveData. Each tab, null included, has its
 * own accumulated item list and its own LiveData. A loaded page is appended to that list and set
 * as the LiveData value, so observers see only the newest page while the list holds every page.
 * All subscriptions are disposed when the view model is cleared.
 */
package app.pocket2

import android.os.AsyncTask
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.core.base.MainViewModel
import app.ext.reportError
import app.pocket.TransactionItem
import app.query.MyWalletQuery
import app.query.WalletTrackingQuery
import app.trigger.TriggerLiveData
import com.sylatra.data.type.TransactionType
import com.sylatra.data.type.TransactionTypeInput
import io.reactivex.disposables.CompositeDisposable
import eu.davidea.flexibleadapter.items.IFlexible

class TransactionViewModel(
    private val remote: ApiRepository,
    private val loading: ToggleLiveData,
    private val error: ErrorLiveData,
    val baseViewModel: MainViewModel
) : ViewModel(), PocketFragment.PocketHost {
    // The wallet is requested until one request succeeds, then never again for this view model.
    private var initialized = false
    /**
     * Delegates to the base view model's trigger events, resolved on first access.
     */
    override val pocketInfo: TriggerLiveData by lazy { baseViewModel.getTriggerEvents() }

    override val pocketData: MutableLiveData<MyWalletQuery.Wallet?> by lazy { MutableLiveData<MyWalletQuery.Wallet?>() }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * ArrayMap accepts a null key, so a null tab gets its own entry separate from the named tabs.
     */
    private val itemsCache by lazy {
        ArrayMap<PocketFragment.PocketTab?, ArrayList<IFlexible<*>>>()
    }
    private val liveDataCache by lazy {
        ArrayMap<PocketFragment.PocketTab?, MutableLiveData<List<IFlexible<*>>>>()
    }

    override fun getItemsList(tab: PocketFragment.PocketTab?): ArrayList<IFlexible<*>> {
        // The list is created on first request and then shared, so changes made by callers and by
        // storeTransactions land in the same list.
        return itemsCache.getOrPut(tab) { arrayListOf() }
    }

    override fun clearLiveDataFor(tab: PocketFragment.PocketTab?) {
        // Only the LiveData is reset; the accumulated items in itemsCache stay until
        // clearItemsList.
        getLiveDataFor(tab).setValue(null)
    }

    override fun getLiveDataFor(tab: PocketFragment.PocketTab?): MutableLiveData<List<IFlexible<*>>> {
        return liveDataCache.getOrPut(tab) { MutableLiveData() }
    }

    override fun loadPocket() {
        // Skipped while a load is in progress or after a successful attempt; the flag is reset
        // if that request fails, so later calls retry.
        if (!initialized && loading.value != true) {
            initialized = true
            loading.setValue(true)
            // Clears any earlier error before the new request starts.
            error.resolve(null)
            val query = MyWalletQuery.builder().build()
            disposables.add(
                remote.apolloWrapper.query(query)
                    .map { it.data()?.wallet() }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { pocketInfo ->
                            loading.setValue(false)
                            // The wallet can be null when the response has no data, and that null
                            // is posted too.
                            pocketData.postValue(pocketInfo)
                        },
                        { error ->
                            initialized = false
                            loading.setValue(false)
                            this.error.resolve(error)
                        }
                    )
            )
        }
    }

    private fun storeTransactions(
        tab: PocketFragment.PocketTab?,
        transactions: List<WalletTrackingQuery.WalletTracking>?
    ) {
        // A null result becomes an empty list, so the tab's LiveData still receives a value.
        val items = transactions
            ?.map {
                TransactionItem(
                    it.icon(),
                    it.title(),
                    it.createdAt(),
                    it.transactionValue(),
                    it.deepLink(),
                    it.transactionType()
                )
            } ?: arrayListOf<TransactionItem>()
        getItemsList(tab).addAll(items)
        // The LiveData gets only this page, not the accumulated list.
        getLiveDataFor(tab).setValue(items)
    }

    override fun loadTransactionsPage(tab: PocketFragment.PocketTab?, first: Int, offset: Int) {
        // Earned maps to IN and Spent to OUT; any other tab, including null, sends a null type.
        val transactionType = when (tab) {
            PocketFragment.PocketTab.Earned -> TransactionType.IN
            PocketFragment.PocketTab.Spent -> TransactionType.OUT
            else -> null
        }
        val input = TransactionTypeInput
            .builder()
            .transactionType(transactionType)
            .build()
        val query = WalletTrackingQuery
            .builder()
            .transactionType(input)
            .first(first)
            .offset(offset)
            .build()
        disposables.add(
            remote.apolloWrapper.query(query)
                .map { it.data()?.myWallet()?.walletTracking() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { transactions -> storeTransactions(tab, transactions) },
                    { error -> reportError(error) }
                )
        )
    }

    override fun clearItemsList(tab: PocketFragment.PocketTab?) {
        // The LiveData keeps its last page until clearLiveDataFor is called.
        getItemsList(tab).clear()
    }

    override fun onCleared() {
        // Disposes pending queries, so their callbacks never touch the caches or LiveData after
        // the view model is cleared.
        disposables.clear()
    }
}
