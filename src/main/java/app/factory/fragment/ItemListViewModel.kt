/*
 * Backs a help screen by running GraphQL queries and a mutation through the repository's Apollo
 * wrapper, turning the responses into flexible adapter items, and publishing them through
 * LiveData. Each request runs on the AsyncTask thread pool and delivers on the main thread.
 * Success goes to itemsLiveData, or to a callback for the mutation, and failures go to
 * errorLiveData. Header and content items must be stored with setHeaderItems and setContentItems
 * before a request that merges them, because merging reads whatever list is held at that moment.
 * All subscriptions share one CompositeDisposable, which is disposed when the ViewModel is
 * cleared.
 */
package app.factory.fragment

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.davidea.flexibleadapter.items.IFlexible
import app.api.ApiRepository
import app.block.HelpBlockModel
import app.core.base.BaseActivity
import ui.help.HelpMenuItem as HelpItemModel
import app.model.UserInfo
import app.mutation.SendCustomerQuestionMutation
import app.query.GetHelpContentQuery
import app.query.HelpItemsQuery
import com.apollographql.apollo.api.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ItemListViewModel(private val remote: ApiRepository,
                        private val baseViewModel: BaseActivity.ScreenViewModel) :
        ViewModel(), HelpFragment.HelpViewModel {

    /**
     * Each holder is created by its factory object on first access, and the same instance is
     * returned by itemsData or errorData.
     */
    private val itemsLiveData by lazy(ItemsLiveDataFactory)
    private val errorLiveData by lazy(ErrorLiveDataFactory)
    private val disposables by lazy(DisposableFactory)
    /**
     * Appended after the top-level help items in showHelpList; when it is null or empty, nothing
     * is appended.
     */
    private var items: List<IFlexible<*>>? = null
    /**
     * Appended after the available blocks in buildItems, and also used alone as the fallback
     * result.
     */
    private var savedItems: List<IFlexible<*>>? = null

    override fun setHeaderItems(headerItems: List<IFlexible<*>>) {
        this.savedItems = headerItems
    }

    override fun setContentItems(contentItems: List<IFlexible<*>>) {
        this.items = contentItems
    }

    /**
     * The id drives the query and sets the root flag when it is null, while category picks the
     * menu out of the response in buildItems.
     */
    override fun openHelpDetail(category: String?, id: String?) {
        GetHelpContentQuery.builder()
                .setId(id)
                .setRoot(id == null)
                .build()
                .let(remote.apolloWrapper::query)
                .map(EntriesExtractor::invoke)
                .map { buildItems(it, category) }
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { itemsLiveData.value = it },
                        { errorLiveData.value = it }
                )
                .also { disposables.add(it) }
    }

    // Available blocks of the matching menu come first, followed by the header items.
    private fun buildItems(entries: List<GetHelpContentQuery.FindHelpMenu>?,
                           id: String?): List<IFlexible<*>> {
        if (!entries.isNullOrEmpty()) {
            val menu = entries.find { it.id() == id }
            val availableBlocks = menu?.helpBlocks()?.filter { it.available() == true }
            if (!availableBlocks.isNullOrEmpty()) {
                return arrayListOf<IFlexible<*>>().apply {
                    availableBlocks.forEach { add(HelpBlockModel(it)) }
                    // With no header items saved, the list holds only the blocks.
                    savedItems?.run(this::addAll)
                }
            }
        }
        return savedItems ?: arrayListOf()
    }

    override val errorData: MutableLiveData<Throwable> get() {
        return errorLiveData
    }

    override val userData: LiveData<UserInfo?> get() = baseViewModel.getUserState()

    override val itemsData: MutableLiveData<List<IFlexible<*>>> get() {
        return itemsLiveData
    }

    override fun showHelpList(category: String?) {
        HelpItemsQuery.builder()
                .setId(category)
                .setRoot(category == null)
                .build()
                .let(remote.apolloWrapper::query)
                .map(HelpItemsExtractor::invoke)
                .map(VisibleItemFilter::invoke)
                .map (ItemWrapper)
                .map { helpItems ->
                    // Content items are appended only to the top-level list.
                    if (category != null || items.isNullOrEmpty()) {
                        // A sub-category, or an absent content list, yields only the visible help
                        // items.
                        helpItems
                    } else {
                        // For example, three visible help items and two content items give five
                        // entries, with the help items first.
                        arrayListOf<IFlexible<*>>().apply {
                            this.addAll(helpItems)
                            this.addAll(items!!)
                        }
                    }
                }
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { itemsLiveData.value = it },
                        { errorLiveData.value = it }
                )
                .also { disposables.add(it) }
    }

    /**
     * whenDone runs on the main thread only after the mutation succeeds. On error, only
     * errorLiveData is set and whenDone is not called.
     */
    override fun showContactDialog(email: String?, name: String?, question: String?,
                                   phone: String?, whenDone: () -> Unit) {
        SendCustomerQuestionMutation
                .builder()
                .context(phone)
                .email(name)
                .fullName(email)
                .question(question)
                .build()
                .let(remote.apolloWrapper::mutate)
                .map(ResultExtractor::invoke)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { whenDone() },
                        { errorLiveData.value = it }
                )
                .also { disposables.add(it) }
    }

    override fun hideLoading() {
        // Posting null resets the stored error, so errorData observers receive null rather than
        // the last failure.
        errorLiveData.value = null
    }

    override fun onCleared() {
        // Cancels in-flight requests so that their callbacks no longer write to LiveData once the
        // ViewModel is gone.
        disposables.dispose()
    }

    /**
     * Keeps only items whose available flag is exactly true, so a null flag counts as hidden.
     */
    private object VisibleItemFilter : Function1<List<HelpItemsQuery.HelpItem>,
            @JvmSuppressWildcards List<HelpItemsQuery.HelpItem>> {
        override fun invoke(it: List<HelpItemsQuery.HelpItem>) = it.filter { it.available == true }
    }

    /**
     * Wraps each remaining item in a HelpItemModel so it can go into the adapter list.
     */
    private object ItemWrapper : Function1<List<HelpItemsQuery.HelpItem>,
            @JvmSuppressWildcards List<HelpItemModel>> {
        override fun invoke(it: List<HelpItemsQuery.HelpItem>) = it.map(::HelpItemModel)
    }

    private object ItemsLiveDataFactory : Function0<MutableLiveData<List<IFlexible<*>>>> {
        override fun invoke() = MutableLiveData<List<IFlexible<*>>>()
    }

    private object ErrorLiveDataFactory : Function0<MutableLiveData<Throwable>> {
        override fun invoke() = MutableLiveData<Throwable>()
    }

    private object DisposableFactory : Function0<CompositeDisposable> {
        override fun invoke() = CompositeDisposable()
    }

    /**
     * Yields null when the response carries no data.
     */
    private object EntriesExtractor : Function1<Response<GetHelpContentQuery.Data>,
            List<GetHelpContentQuery.FindHelpMenu>?> {
        override fun invoke(it: Response<GetHelpContentQuery.Data>) = it.data()?.findHelpMenu()
    }

    private object HelpItemsExtractor : Function1<Response<HelpItemsQuery.HelpItemsData>,
            List<HelpItemsQuery.HelpItem>?> {
        override fun invoke(it: Response<HelpItemsQuery.HelpItemsData>) = it.data()?.helpItems
    }

    /**
     * Reads the mutation's boolean result, or null when the response has no data.
     */
    private object ResultExtractor : Function1<Response<SendCustomerQuestionMutation
            .SendCustomerQuestionData>, Boolean?> {
        override fun invoke(it: Response<SendCustomerQuestionMutation
        .SendCustomerQuestionData>) = it.data()?.sendCustomerQuestion
    }
}
