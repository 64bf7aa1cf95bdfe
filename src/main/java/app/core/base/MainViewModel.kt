/*
 * Screen-level ViewModel that hands the activity its injected event channels and keeps two
 * background subscriptions for its lifetime. At construction it observes stored user info, saves
 * the phone number and posts each value to the user state LiveData. When a view attaches, it may
 * start a network-state stream that feeds the connection LiveData on the main thread. Both
 * subscriptions share one CompositeDisposable, which onCleared disposes.
 */
package app.core.base

import android.Manifest
import android.content.Context
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Build
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.RelatedPromotionUseCase
import app.communicator.ErrorLiveData
import app.communicator.EventLiveData
import app.communicator.FragmentCommunicator
import app.communicator.TapLiveData
import app.communicator.ToggleLiveData
import app.data.model.BrivinixBoxConfig
import app.ext.reportError
import app.model.UserInfo
import app.prefs.LocalDataSource
import app.trigger.TriggerLiveData
import app.core.activity.ParentActivity
import app.util.DateUtils
import app.worker.ResultLiveData
import com.sylatra.room.AppDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import permission.PermissionRequester
import java.util.Date
import java.util.concurrent.TimeUnit

class MainViewModel(
    private val database: AppDatabase,
    private val useCase: RelatedPromotionUseCase,
    private val remoteConfig: FirebaseRemoteConfig,
    private val localRepository: LocalDataSource,
    private val cartUpdated: EventLiveData,
    private val touchEvent: TapLiveData,
    private val communicator: FragmentCommunicator,
    private val errorEvent: ErrorLiveData,
    private val loadingEvent: ToggleLiveData,
    private val worker: ResultLiveData,
    private val trigger: TriggerLiveData
) : ViewModel(), BaseActivity.ScreenViewModel {

    /**
     * Runs the user-info subscription on the AsyncTask thread pool; it is lazy but first used in
     * init.
     */
    private val workScheduler: io.reactivex.Scheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    /**
     * Kept apart from the composite so attachView can tell whether a network stream is already
     * running; null until subscribeNetwork runs.
     */
    private var networkDisposable: io.reactivex.disposables.Disposable? = null
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    private val cartState = MutableLiveData<UserInfo?>()
    private val itemsLiveData: LiveData<BrivinixBoxConfig> by lazy { database.configDao().observeConfig() }
    private val connectionLiveData by lazy { MutableLiveData<Boolean>() }

    init {
        disposables.add(
            localRepository.observeUserInfo()
                .subscribeOn(workScheduler)
                .observeOn(workScheduler)
                .subscribe({
                    // Runs on a pool thread, so the value is posted rather than set; a null user
                    // info passes a null phone number.
                    localRepository.setLocalPhoneNumber(it?.phoneNumber)
                    cartState.postValue(it)
                }, {
                    // Errors are only reported; the stream then terminates and user state stops
                    // updating.
                    reportError(it)
                })
        )
    }

    /**
     * Without the permission, a fallback stream from com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork is used instead of the merged
     * connectivity checks.
     */
    private fun subscribeNetwork(context: Context, isPermissionGranted: Boolean) {
        // With the permission, connectivity changes are merged with a 10-second poll of the current state
        val networkStateProvider: io.reactivex.Observable<Boolean> =
            if (isPermissionGranted) {
                io.reactivex.Observable.merge(
                    com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(context),
                    io.reactivex.Observable.interval(10L, TimeUnit.SECONDS)
                        .map { com.github.pwittchen.reactivenetwork.library.rx2.Connectivity.create(context) }
                )
                    .map { it.state() == NetworkInfo.State.CONNECTED }
            } else {
                com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeInternetConnectivity()
            }

        // Results are posted on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers, and the handle is kept so attachView
        // can tell whether a live subscription already exists.
        networkDisposable = networkStateProvider
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // observeOn moves delivery to the main thread, as setValue needs; with
                // distinctUntilChanged, polls that repeat the state post nothing, e.g. true, true,
                // false posts true then false.
                getLoadingState().setValue(it)
            }
        // Non-null, since it was assigned just above; the composite lets onCleared end this stream
        // too.
        disposables.add(networkDisposable!!)
    }

    override fun getWorkerEventSource(): ResultLiveData =
        worker

    override fun getProductResult(): EventLiveData =
        cartUpdated

    override fun getLoadingFlag(): ToggleLiveData =
        loadingEvent

    override fun getErrorEvents(): ErrorLiveData =
        errorEvent

    override fun isReady(): Boolean =
        localRepository.isCartBrivinixBoxHowToUse()

    override fun getUserState(): MutableLiveData<UserInfo?> =
        cartState

    override fun getNotifier(): FragmentCommunicator =
        communicator

    override fun getTouchEvents(): TapLiveData =
        touchEvent

    override fun isAuthenticated(): Boolean =
        remoteConfig.getBoolean("is_new_theme_enabled")

    override fun getLastSyncDate(): Date? {
            val userInfo = localRepository.userInfo
            // A null stored user info also falls through to the local birthday.
            return if (userInfo?.isAuthenticated() == true) {
                DateUtils.parseDate(userInfo.birthday)
            } else {
                DateUtils.parseDate(localRepository.getLocalBirthday())
            }
        }

    override fun getScheduleInfo(): LiveData<BrivinixBoxConfig> =
        itemsLiveData

    override fun getTriggerEvents(): TriggerLiveData =
        trigger

    override fun onSignOut() {
        useCase.revokeAccess()
    }

    override fun onInvalidState() {
        useCase.refresh()
    }

    override fun getLoadingState(): MutableLiveData<Boolean> = connectionLiveData

    override fun onCleared() {
        // Disposing the composite ends the user-info and network streams; a disposed
        // CompositeDisposable disposes anything added afterwards.
        disposables.dispose()
    }

    override fun attachView(activity: ParentActivity) {
        // Skips setup when a live subscription exists, so repeated attaches from recreated
        // activities do not stack streams.
        if (networkDisposable == null || networkDisposable!!.isDisposed()) {
            val isLocationGranted = PermissionRequester.isAllGranted(
                activity,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
            // The application context keeps the stream, which lives as long as the ViewModel, from
            // holding the activity.
            val context = activity.applicationContext
            // The stream is only started below Lollipop; on later versions the connection LiveData
            // receives nothing from here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                subscribeNetwork(context, isLocationGranted)
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?) {
        // Forwards raw touch events, possibly null, to the shared tap channel.
        touchEvent.resolve(event)
    }
}
