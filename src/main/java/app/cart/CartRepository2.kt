/*
 * Keeps a locally stored list of notify-me product variants in SharedPreferences, one JSON entry
 * per product and variant, and mirrors it into LiveData for screens. init must run first, since it
 * sets up the preferences, the API repository and the list LiveData that most calls use. Adding or
 * removing an item first runs a GraphQL mutation on a single background thread. Only when that
 * mutation succeeds, back on the main thread, is the stored entry written or deleted and the list
 * reloaded. A separate query fetches the server's notification badge count into its own LiveData.
 */
package app.cart

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylatra.data.type.ProductVariantInput
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.api.ApiRepository
import app.ext.reportError
import app.mutation.RegisterNotifyForProductMutation
import app.mutation.UnregisterNotifyMeProductMutation
import app.prefs.LocalDataSource
import app.query.GetNotificationListQuery
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import io.reactivex.disposables.Disposable
import com.apollographql.apollo.api.Response

/**
 * Held as a single object, so every screen shares one list, one stored copy, and one tracked
 * mutation and query.
 */
@SuppressLint("StaticFieldLeak")
object CartRepository2 : FavoriteItem.CallbackHolder {

    /** The repository itself, for callers that reach it through an instance. */
    val instance: CartRepository2 get() = this

    /**
     * Like the other lateinit fields, set only by init; any call that reads it earlier throws.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var remoteDataSource: ApiRepository

    /**
     * Created in init and first filled with postValue, so its value stays null until the main
     * thread runs that post.
     */
    private lateinit var liveDataItemList: MutableLiveData<List<FavoriteItem>>

    /**
     * serializeNulls makes each stored JSON object list every field, null ones included.
     */
    private val gsonLazy = lazy { GsonBuilder().serializeNulls().create() }

    /**
     * Badge count from the notification query; set to null when the query is cancelled.
     */
    private val totalLiveDataLazy = lazy { MutableLiveData<Long>() }

    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }

    private var userSession: LocalDataSource? = null

    private var appContext: Context? = null

    /**
     * Null until setSelectAll is first called; it is only stored and returned here.
     */
    private var allSelected: Boolean? = null

    /**
     * Only the latest mutation's subscription is kept; starting another replaces it without
     * disposing the earlier one.
     */
    private var pendingMutation: Disposable? = null

    private var pendingQuery: Disposable? = null

    private val mainScheduler = lazy {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }

    /**
     * Schedulers.single is one shared thread, so mutations subscribed here run one after another.
     */
    private val ioScheduler = lazy { io.reactivex.schedulers.Schedulers.single() }

    private val threadPoolScheduler = lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

    private var loading: Boolean = false

    /**
     * Receives the variantId of an item added with showMessage set.
     */
    private val stringLiveDataLazy = lazy { MutableLiveData<String>() }

    /**
     * Rebuilds the list from every stored entry, newest first, and attaches the repository's
     * listener to each item.
     */
    private fun loadItemsFromPreferences(): ArrayList<FavoriteItem> {
        var result: ArrayList<FavoriteItem>? = null

        try {
            val items = sharedPreferences.all
            if (items != null) {
                result = items.mapTo(arrayListOf()) {
                    // Any non-string value or unparsable JSON throws here, which wipes all stored
                    // entries and yields an empty list.
                    gson.fromJson(it.value as String, FavoriteItem::class.java)
                }
            }
        } catch (e: Throwable) {
            // Silent, so only the stored entries are erased and liveDataItemList is not touched;
            // in init that field is assigned only after this load.
            clear(true)

            e.reportError()
        }

        if (result == null) {
            result = arrayListOf()
        }

        // Sorts in descending order of time: items saved at 2000 and 1000 come out 2000 first, and
        // an item without a time counts as 0 and sorts last.
        result.sortWith(Comparator { o1, o2 ->
            val time1 = o1.time ?: 0L
            val time2 = o2.time ?: 0L

            -(time1.compareTo(time2))
        })

        for (item in result) {
            item.listener = listener
        }

        return result
    }

    private fun navigateToSignUp(context: Context?) {
        if (context != null) {
            SignInUpFragment.startFromContext(
                context = context,
                location = "cart",
                type = SignInMode.SIGN_UP
            )
        }

    }

    /**
     * Sends the register mutation and, only on success, stores the item as registered and
     * refreshes the list; failures are only reported.
     */
    private fun addItemRemote(
        item: FavoriteItem,
        remoteDataSource: ApiRepository,
        showMessage: Boolean
    ) {
        val variables = ProductVariantInput.builder()
            .productVariantId(item.variantId)
            .recommendId(item.recommendId)
            .build()

        val future = RegisterNotifyForProductMutation.builder()
            .setRegistInfo(variables)
            .build()
            .let {
                remoteDataSource.apolloWrapper.mutate(it)
                    .subscribeOn(ioScheduler.value)
                    .observeOn(mainScheduler.value)
            }

        // Runs on the main thread because of observeOn, which the direct LiveData value writes
        // below need.
        pendingMutation = future.subscribe({
            if (showMessage) {
                stringLiveDataLazy.value.value = item.variantId
            }

            // Saved once here and again by updateItemSelection; the later write carries the
            // registered flag.
            persistItem(item, false)

            updateItemSelection(item, true)

            reload()

        }, {
            it.reportError()
        })
    }

    private fun updateItemSelection(item: FavoriteItem, value: Boolean) {
        item.setRegisteredWithServer(value)

        persistItem(item, false)
    }

    private val gson: Gson
        get() {
            return gsonLazy.value
        }

    private val totalLiveData: MutableLiveData<Long>
        get() = totalLiveDataLazy.value

    /**
     * The key is productId, a dash and variantId, so product "p1" with variant "v2" is stored
     * under "p1-v2", and re-saving the same pair overwrites it.
     */
    private fun persistItem(item: FavoriteItem, remove: Boolean) {
        val editor = sharedPreferences.edit()

        if (remove) {
            editor.remove(item.productId + "-" + item.variantId)
        } else {
            // Stamped only on the first save, so later saves keep the item's place in the time
            // ordering.
            if (item.time == null) {
                item.time = System.currentTimeMillis()
            }

            editor.putString(
                item.productId + "-" + item.variantId,

                gson.toJson(item)
            )
        }

        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // change, so an immediate reload sees it.
        editor.apply()
    }

    /**
     * A non-silent clear runs onClear and sets the list LiveData to null on the calling thread;
     * both modes erase all stored entries.
     */
    fun clear(silent: Boolean = false, onClear: (() -> Unit)? = null) {
        if (!silent) {
            val current = liveDataItemList.value

            if (onClear != null) {
                onClear()
            }

            liveDataItemList.value = null
        }

        sharedPreferences.edit().clear().apply()
    }

    private val itemList: List<FavoriteItem>?
        get() = liveDataItemList.value

    fun getStringLiveData(): LiveData<String> {
        return stringLiveDataLazy.value
    }

    fun setSelectAll(isChecked: Boolean) {
        allSelected = isChecked
    }

    /**
     * Must run before any other call; the list is posted rather than set, so observers get it on a
     * later main-thread pass.
     */
    fun init(context: Context, remoteDataSource: ApiRepository, userSession: LocalDataSource?) {
        sharedPreferences =
            context.getSharedPreferences(CartRepository2::class.java.getName(), Context.MODE_PRIVATE)

        this.remoteDataSource = remoteDataSource

        this.userSession = userSession

        this.appContext = context

        val itemList = loadItemsFromPreferences()

        liveDataItemList = MutableLiveData<List<FavoriteItem>>()
        liveDataItemList.postValue(itemList)
    }

    fun getSelectAll(): Boolean? {
        return allSelected
    }

    fun isLoading(): Boolean {
        return loading
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun reload() {
        liveDataItemList.value = loadItemsFromPreferences()
    }

    /**
     * Mirrors addItemRemote: on a successful unregister, the entry is first rewritten as
     * unregistered and then deleted, so it ends absent from storage.
     */
    fun removeItem(item: FavoriteItem) {
        val variables = ProductVariantInput.builder()
            .productVariantId(item.variantId)
            .recommendId(item.recommendId)
            .build()

        val future = UnregisterNotifyMeProductMutation.builder()
            .setRegistInfo(variables)
            .build()
            .let {
                remoteDataSource.apolloWrapper.mutate(it)
                    .subscribeOn(ioScheduler.value)
                    .observeOn(mainScheduler.value)
            }

        pendingMutation = future.subscribe({
            updateItemSelection(item, false)

            persistItem(item, true)

            reload()
        }, {
            it.reportError()
        })
    }

    fun setLoading(value: Boolean) {
        if (loading != value) {
            loading = value
        }
    }

    fun fetchItems() {
        // Returns early only when an existing query's isDisposed() reports false. With no pending query, a
        // new one is always sent.
        if (pendingQuery?.isDisposed() == false) {
            return
        }

        // Asks for the first 50 notifications and publishes only the badge count from the
        // response.
        pendingQuery = GetNotificationListQuery.builder()
            .limit(50)
            .offset(0)
            .build()
            .let {
                remoteDataSource
                    .apolloWrapper
                    .query(it)
                    .map {
                        val response = it as Response<GetNotificationListQuery.Data>

                        return@map response.data()?.customerNotifications2?.fragments?.notificationModel
                    }
                    .subscribeOn(threadPoolScheduler.value)
                    .observeOn(mainScheduler.value)
            }
            .subscribe({
                // Null when the mapped model or its badge is missing.
                val count = it?.badge

                totalLiveData

                        .postValue(count)
            }, {
                it.reportError()
            })
    }

    // Re-emits a copy of the current list so observers refresh, then stores the item
    fun addItemToList(item: FavoriteItem) {
        val items = arrayListOf<FavoriteItem>()

        val list = itemList

        if (list != null) {
            items.addAll(list)
        }

        liveDataItemList.value = items

        // Only the stored entries gain the item; it appears in the emitted list after the next
        // reload.
        persistItem(item, false)
    }

    /**
     * A fresh lambda on each read; items loaded from storage hold it, so an item calling back gets
     * stored and the list is re-emitted.
     */
    public override val listener: (FavoriteItem) -> Unit
        get() = addItemListener@{ item: FavoriteItem ->
            addItemToList(item)
        }

    fun addItem(
        item: FavoriteItem,
        showMessage: Boolean,
        context: Context?
    ) {
        // While disabled, the call is dropped, even for signed-in users.
        if (!enabled) return
        val userIsLogin = isUserLoggedIn()

        // A null result, from no session or no user info, counts as signed out and opens sign-up.
        if (userIsLogin == true) {
            addItemRemote(item, remoteDataSource, showMessage)
        } else {
            navigateToSignUp(context = context)
        }
    }

    /**
     * Disposes a running query, resets the count to null and forgets the query, so the next
     * fetchItems always sends a new one.
     */
    fun cancelPendingQuery() {
        if (pendingQuery != null && pendingQuery?.isDisposed() == false) {
            pendingQuery?.dispose()
        }

        totalLiveData.postValue(null)

        pendingQuery = null
    }

    /**
     * Linear scan of the current list value; returns null before init's posted list arrives or
     * when no item matches both ids.
     */
    fun findItem(
        productId: String,
        variantId: String
    ): FavoriteItem? {
        val list = itemList

        if (list != null) {
            for (item in list) {
                if (item.productId == productId
                    && item.variantId == variantId
                ) {
                    return item
                }
            }
        }

        return null
    }

    fun getTotalCount(): LiveData<Long> {
        return totalLiveData
    }

    /** The count the profile's notification row shows; the same live count as getTotalCount. */
    val notificationCount: LiveData<Long> get() = getTotalCount()

    fun getItemListLiveData(): LiveData<List<FavoriteItem>> {
        return liveDataItemList
    }

    fun isUserLoggedIn(): Boolean? {
        return userSession?.userInfo?.isAuthenticated()
    }

    // Set when the signed-in user's data changed; the next screen reload refetches the list.
    private var changed: Boolean = false

    fun isChanged(): Boolean = changed

    // While disabled (during sign-out) no item is added to the list.
    private var enabled: Boolean = true

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setChanged(value: Boolean) {
        changed = value
    }

    // Signing in loads the server list; signing out drops the stored one.
    fun setUserLoggedIn(loggedIn: Boolean) {
        changed = true
        if (loggedIn) {
            // Sign-in re-enables adding before fetching the count.
            enabled = true
            fetchItems()
        } else {
            // Signing out erases only the stored entries; the list LiveData keeps its value until
            // something reloads it, and enabled is left as it is.
            clear(silent = true)
        }
    }
}
