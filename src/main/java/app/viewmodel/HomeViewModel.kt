/*
 * Coordinates the home screen's startup and background sync. A ready signal resolves once two
 * flags are set: one when the first ad image is downloaded, fails or is absent, and one when the
 * navigation preferences settle. Separately, the FCM token and app version are registered with the
 * backend and the result is cached as JSON in the database, which feeds appInfo. Other calls
 * recheck out-of-stock cart items and queue a notification, refresh scheduled boxes, and load
 * orders and discount details. Every subscription is released in onCleared.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.Platform
import com.sylatra.domain.ChangeLanguageUseCase
import com.sylatra.presentation.main.MainActivity
import com.sylatra.room.AppDatabase
import com.sylatra.ui.app.worker.instance.JustArriveNotification
import com.sylatra.consumer.R
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import app.api.ApiClient
import app.api.ApiRepository
import app.cart.CartRepository2
import app.cart.CheckoutRepository
import app.cart.FavoriteItem
import app.communicator.IntegerSet
import app.ext.reportError
import app.image.FrescoManager
import app.model.UpdateInfo
import app.model.product.AdsInfo
import app.model.product.BrivinixBoxScheduleInfo
import app.model.product.StringKeyValue
import app.mutation.UpdateAppInfoMutation
import app.model2.OrderModel
import app.prefs.LocalDataSource
import app.query.GetBrivinixBoxScheduleQuery
import app.query.GetStockInfosQuery
import app.query.GetYourOrderQuery
import app.data.model.AppInfo
import app.tracking.EventTracker
import java.util.Optional
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the main activity presenter and as a preference listener; saveSharedPrefs registers the
 * listener and checkReady unregisters it once navigation has settled.
 */
class HomeViewModel(
    private val database: AppDatabase, private val configs: ChangeLanguageUseCase, private val local: LocalDataSource,
    private val httpBuilder: ApiClient,
    private val remote: ApiRepository,
    private val useCase: CheckoutRepository,
    private val codeList: IntegerSet
) : ViewModel(), MainActivity.Presenter, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the scheduled-box subscriptions; onCleared clears it, while the other subscriptions
     * are kept in their own fields.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Starts at Init and is changed only by onActivityResultOk; loadState ignores it whenever
     * setup is done.
     */
    private var currentLoadState = LoadState.Init

    private val ioScheduler by lazy { Schedulers.io() }

    private val gson by lazy { Gson() }

    /**
     * A single-thread scheduler, so schedule queries and their inserts run one after another.
     */
    private val workerDispatcher by lazy { Schedulers.single() }

    override val loadingState by lazy { MutableLiveData<Boolean>() }
    private val badgeCountLiveData by lazy { database.productDao.observeCount() }


    /**
     * Decodes the JSON that updateAppInfo stores under the same key; it emits null when there is
     * no row or no value.
     */
    override val appInfo: LiveData<AppInfo?> by lazy {
        Transformations.map(database.relationDao.observeData("2_app_info")) {
            return@map it?.value?.let { s ->
                gson.fromJson(s, AppInfo::class.java)
            }
        }
    }
    private val cartCountLiveData by lazy { ResolvableLiveData<Int>() }
    private val orderLiveData by lazy {
        database.relationDao.observeAds(AdsInfo.DisplayType.FULL_ADS)
    }
    private val readyLiveData by lazy { ResolvableLiveData<Boolean>() }
    override val appsFlyer by lazy { EventTracker() }

    override val notification: LiveData<List<AdsInfo>>
        get() = orderLiveData
    override val vouchers: ResolvableLiveData<Int>
        get() = cartCountLiveData
    override val isReady: ResolvableLiveData<Boolean>
        get() = readyLiveData

    private var outOfStockSubscription: Disposable? = null
    private var trackedScreenSubscription: Disposable? = null
    private var subscriptionOrder: Disposable? = null
    private var fcmSubscription: Disposable? = null
    /**
     * Set once the backend mutation succeeds; from then on bindNotification makes no further
     * registrations for this instance.
     */
    private var appInfoUpdated = false
    /**
     * Last seen values of the two navigation preference ints; applyPreferences returns early when
     * both are unchanged.
     */
    private var authenticationState = 0
    private var enableCode = 0
    /**
     * The ads half of readiness; emitIfReady resets it, along with navigationLoaded, after
     * resolving isReady.
     */
    private var appInfoLoaded = false
    private var navigationLoaded = false

    init {
        // Gives observers an initial false before any onBarsUpdate call.
        loadingState.postValue(false)
    }

    private fun isLoggedIn(): Boolean = configs.isLoggedIn()

    private fun isSetupDone(): Boolean {
        // A null tokenRequired counts as required, so a non-empty access token is then needed.
        return isLoggedIn() && (configs.settings.tokenRequired == false || !local.accessToken.isNullOrEmpty())
    }

    @SuppressLint("CheckResult")
    override fun setCurrentOrder(info: AdsInfo) {
        // Takes the first image's URL and trims it; a blank or unparsable URL gives null, which
        // marks the ads half loaded at once without a download.
        val url = info.images.getOrNull(0)?.url?.let {
            val uri = it.trim()

            val pathUri = try {
                when {
                    uri.isNotEmpty() -> Uri.parse(uri)
                    else -> null
                }
            } catch (e: Exception) {
                null
            }

            pathUri
        }

        when {
            url != null -> {
                // Success and failure both mark the ads half loaded; failure goes through
                // invokeError.
                FrescoManager.download(url)
                    .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        appInfoLoaded = true
                        emitIfReady()
                    }, {
                        invokeError(it)
                    })
            }
            else -> {
                appInfoLoaded = true
                emitIfReady()
            }
        }
    }

    override fun applyResources(resources: Resources) {
        // Reads the current cart snapshot; only items whose isPublished is not true and whose
        // state is OutOfStock are rechecked.
        val existItems = CartRepository2.getItemListLiveData().value
        val stockItems = existItems?.filter { it.isPublished != true && it.currentStockState == FavoriteItem.StockState.OutOfStock }
        if (!stockItems.isNullOrEmpty()) {
            val variantIds = stockItems.map { it.variantId }
            val query = GetStockInfosQuery.builder().ids(variantIds).build()
            // Disposes an earlier stock query that is still running, so only the latest result can
            // trigger a notification.
            outOfStockSubscription?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
                outOfStockSubscription = null
            }
            outOfStockSubscription = remote.apolloWrapper.query(query)
                .map { it.data() }
                .map { it.publicNodes }
                .map { it.filterIsInstance<GetStockInfosQuery.AsProductVariant>() }
                .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    notifyOutOfStock(resources, stockItems, it)
                }, {
                    it.reportError()
                })
        }
    }

    override fun checkScheduledBoxes() {
        // Each emitted list re-queries every once-type schedule that is still in the scheduling
        // state.
        val schedules = database.productDao.observeItemsByTypeStatus(BrivinixBoxScheduleType.ONCE, BrivinixBoxScheduleStatus.SCHEDULING)
        disposables.add(
            schedules.subscribeOn(workerDispatcher).observeOn(workerDispatcher)
                .subscribe({ list ->
                    list.forEach { processScheduledBox(it) }
                }, {
                    it.reportError()
                })
        )
    }

    override fun saveSharedPrefs(prefs: SharedPreferences) {
        applyPreferences(prefs, true)
        // Applies the preferences once with force, then follows changes until checkReady
        // unregisters the listener.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override val bannerState: UpdateInfo
        get() = configs.settings.updateInfo

    override fun prepareStartup() {
        // Records this instance's hash code in the shared set; onCleared removes it.
        codeList.add(hashCode())
    }

    private fun processScheduledBox(schedule: BrivinixBoxScheduleInfo) {
        // Requests the schedule for one variant; the !! sends a missing data payload to the error
        // handler.
        val query = GetBrivinixBoxScheduleQuery.builder().skipVariant(true).variantId(schedule.variantId).build()
        disposables.add(
            remote.apolloWrapper.query(query)
                .map { it.data()!!.brivinixBoxSchedule() }
                .subscribeOn(workerDispatcher).observeOn(workerDispatcher)
                .subscribe({ result ->
                    val id = result.id
                    // Stores the server's id, next cancel time, type and status, keeping the local
                    // variant id.
                    database.productDao.insertScheduleItems(
                        mutableListOf(BrivinixBoxScheduleInfo(id, result.cancelNextDeliveryTime, schedule.variantId, result.scheduleType, result.scheduleStatus))
                    )
                }, {
                    it.reportError()
                })
        )
    }

    /**
     * Falls back to the locally stored token when Firebase throws or returns null; the Optional is
     * empty only if both are null.
     */
    private fun fetchFcmToken(senderId: String): Optional<String> {
        val token = try {
            FirebaseInstanceId.getInstance().getToken(senderId, "FCM")
        } catch (e: Throwable) {
            e.reportError()
            null
        }

        return Optional.ofNullable(token ?: local.getFcmToken())
    }

    private fun notifyOutOfStock(context: Resources, stocks: List<FavoriteItem>, variants: List<GetStockInfosQuery.AsProductVariant>) {
        // Set when refreshStockStatus returns true for any item; items with no matching variant in
        // the response are skipped.
        var checked = false
        stocks.forEach { stock ->
            val variant = variants.firstOrNull { it.id == stock.variantId }
            if (variant != null && stock.refreshStockStatus(variant)) {
                checked = true
            }
        }

        // Queues at most one notification per check, however many items changed.
        if (checked) {
            val title = context.getString(R.string.for_you_notify_title_popup)
            val message = context.getString(R.string.for_you_notify_message_popup)
            WorkManager.getInstance().enqueue(JustArriveNotification.buildOneTimeRequest(title, message))
        }
    }

    /**
     * The error is not reported; a failed download still settles the ads half so startup can
     * proceed.
     */
    private fun invokeError(e: Throwable) {
        appInfoLoaded = true
        emitIfReady()
    }

    // The ready event fires once both the ads image and the navigation state are settled
    private fun emitIfReady() {
        // Example: the image finishes first and sets appInfoLoaded, but nothing is emitted. Later
        // checkReady sets navigationLoaded, both flags reset to false and isReady resolves true.
        val ready = appInfoLoaded && navigationLoaded
        if (ready) {
            appInfoLoaded = false
            navigationLoaded = false
            isReady.resolve(true)
        }
    }

    private fun updateAppInfo(token: String?, version: String) {
        val mutation = UpdateAppInfoMutation.builder().appVersion(version).fcmToken(token).build()
        // Replaces the subscription held by bindNotification, so the active check there sees this
        // mutation.
        fcmSubscription = remote.apolloWrapper.mutate(mutation)
            .map { it.data()?.updateAppInfo() }
            .map { requireNotNull(it) }
            .subscribeOn(ioScheduler).observeOn(ioScheduler)
            .subscribe({ result ->
                val appId = result.appId ?: ""
                // Null string fields become empty strings and a null platform becomes ANDROID
                // before the record is built.
                val platform = result.platform ?: Platform.ANDROID
                val appVersion = result.appVersion ?: ""
                val fcmToken = result.fcmToken ?: ""
                val pushToken = result.pushToken ?: ""
                val value = AppInfo(appId, platform, appVersion, fcmToken, pushToken)
                // The app id goes to the API client and to local storage before the JSON is cached
                // under the key that appInfo reads.
                httpBuilder.setAppId(appId)
                local.setAppId(appId)
                appInfoUpdated = true

                database.relationDao.insert(StringKeyValue("2_app_info", gson.toJson(value), false))
            }, {
                it.reportError()
            })
    }

    override fun bindNotification(senderId: String, info: AppInfo?) {
        val subscription = fcmSubscription
        val active = subscription != null && !subscription.isDisposed

        // Skips when a registration is still running or one has already succeeded in this
        // instance.
        if (!active && !appInfoUpdated) {
            val token = Single.fromCallable { fetchFcmToken(senderId) }
            // The version sent to the backend is this fixed string.
            val ver = Single.just("1.8.7")
            // Zip waits for both the token lookup and the version, then validateToken decides
            // whether anything has to be sent.
            fcmSubscription = Single.zip(token, ver, createTokenValidator(info))
                .subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe({
                    // An empty Optional means the stored info already matches, so no mutation is
                    // sent.
                    val pair = it.orElse(null)
                    when {
                        pair != null -> {
                            updateAppInfo(pair.first, pair.second)
                        }
                    }
                }, {
                    it.reportError()
                })
        }
    }

    private fun createTokenValidator(info: AppInfo?): BiFunction<Optional<String>, String, Optional<Pair<String?, String>>> {
        return BiFunction<Optional<String>, String, Optional<Pair<String?, String>>> { token, version ->
            return@BiFunction validateToken(info, token, version)
        }
    }

    // Returns nothing when the stored app info already matches the current token and version
    private fun validateToken(info: AppInfo?, optionalToken: Optional<String>, version: String): Optional<Pair<String?, String>> {
        val token = optionalToken.orElse(null)
        // Example: stored token abc with version 1.8.7. A fetched token abc, or an empty one, with
        // version 1.8.7 counts as unchanged. Token xyz yields Pair(xyz, 1.8.7), and so does a null
        // info.
        val unchanged = info != null
                && (token.isNullOrEmpty() || token == info.fcmToken)
                && info.appVersion == version

        return Optional.ofNullable(if (unchanged) null else Pair(token, version))
    }

    override val loadState: LoadState
        get() = when (isSetupDone()) {
            true -> LoadState.Done
            else -> currentLoadState
        }

    override fun openTrackedScreen(source: String?, callback: (String, String) -> Unit) {
        // A null source does nothing and leaves any running query in place.
        if (source == null) {
            return
        }

        // Disposes an earlier discount query, so only the latest source reaches the callback.
        trackedScreenSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            trackedScreenSubscription = null
        }

        // No schedulers are applied here, so the thread is whichever one the use case's stream
        // uses.
        trackedScreenSubscription = useCase.queryDiscountCodeDetail(source)
            .subscribe(StringPairCallback(callback)::invoke, {
                it.reportError()
            })
    }

    override val isLoading: LiveData<Long>
        get() = badgeCountLiveData

    override fun onBarsUpdate(hidden: Boolean) {
        loadingState.postValue(hidden)
    }

    /**
     * loading(true) runs before subscribing; both result wrappers also receive the loading
     * callback.
     */
    override fun loadOrder(orderId: String, loading: (Boolean) -> Unit, success: (OrderModel) -> Unit) {
        val query = GetYourOrderQuery.builder().setOrderId(orderId).build()

        loading(true)
        // The !! turns a missing data payload into a failure that is routed to FailureCallback.
        subscriptionOrder = remote.apolloWrapper.query(query)
            .map { it.data()!!.myOrder }
            .map { it.fragments.orderModel }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(ioScheduler)
            .subscribe(SuccessCallback(loading, success)::invoke, FailureCallback(loading)::invoke)
    }

    override fun onCleared() {
        // Subscriptions added to the composite are released here, along with the separately held
        // stock, screen, order and token subscriptions.
        disposables.clear()
        outOfStockSubscription?.dispose()
        trackedScreenSubscription?.dispose()
        subscriptionOrder?.dispose()
        fcmSubscription?.dispose()
        // Removes the hash code added in prepareStartup.
        codeList.remove(hashCode())
    }

    private fun applyPreferences(preferences: SharedPreferences, force: Boolean = false) {
        // Both keys default to 0 when absent.
        val stateCode = preferences.getInt("NAVIGATION_YOU", 0)
        val selectedCode = preferences.getInt("NAVIGATION_BROWSE", 0)
        val data = local.userInfo
        when {
            // Unchanged values do nothing, so a first forced call with both values at 0 returns
            // without marking navigation ready.
            stateCode == authenticationState && selectedCode == enableCode -> {
                return
            }
        }

        authenticationState = stateCode
        enableCode = selectedCode
        val authenticated = data != null && data.isAuthenticated()
        // Navigation is ready after a non-forced change leaves either value nonzero, when browse
        // is nonzero and the user is not authenticated, or when both are nonzero. Example: a
        // forced call with 2 and 0 while authenticated matches no case, so readiness waits for a
        // later change.
        when {
            !force && (stateCode != 0 || selectedCode != 0)
                    || !authenticated && enableCode != 0
                    || authenticationState != 0 && enableCode != 0 -> {
                checkReady(preferences)
            }
        }
    }

    private fun checkReady(preferences: SharedPreferences) {
        // Unregisters the listener, so later preference changes no longer affect readiness.
        navigationLoaded = true
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        emitIfReady()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences == null) {
            return
        }
        // Only the two navigation keys are acted on; all other keys are ignored.
        when (key) {
            "NAVIGATION_YOU", "NAVIGATION_BROWSE" -> {
                applyPreferences(sharedPreferences)
            }
        }
    }

    override fun onActivityResultOk() {
        // Both branches give Done.
        currentLoadState = when (currentLoadState) {
            LoadState.Init -> LoadState.Done
            else -> LoadState.Done
        }
    }

}
