/*
 * Drives a notification detail screen by running GraphQL calls through remote.apolloWrapper on a
 * background scheduler and handling results on the main thread. loadMessage first marks a
 * notification as SEEN, then uses the returned id to query its details, which are posted to
 * messageData. openMessage sends a delete mutation and pushes the returned deleted flag into
 * closeEvent. The shared loading flag is raised when a public call starts and lowered on every
 * completion path. All three chains write to one subscription field, which onCleared disposes.
 */
package notification

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.api.ApiRepository
import app.data.model.NewsInfoSecond
import app.ext.reformatDate
import app.ext.reportError
import app.model.UserInfo
import app.mutation.DeleteNotificationMutation
import app.mutation.UpdateNotificationStatusMutation
import app.prefs.LocalDataSource
import app.query.GetNotificationDetailsQuery
import com.sylatra.data.type.NotificationStatus
import com.norvonor.lib.app.ResolvableLiveData

class NotificationViewModel(
    private val error: ErrorLiveData,
    private val remote: ApiRepository,
    private val loading: ToggleLiveData,
    private val local: LocalDataSource,
) : ViewModel(),
    NotifyDetailFragment.NotifyDetailViewModel {


    //#region Private stuff

    private var subscription: io.reactivex.disposables.Disposable? = null

    /**
     * Work is subscribed on a scheduler that wraps the AsyncTask thread pool, so the network calls
     * run off the main thread.
     */
    private val ioScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

    private val mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    /**
     * Because this is lazy, local.userInfo is read once, on the first access of account, and that
     * value is kept for the ViewModel's lifetime.
     */
    private val repository by lazy {
        local.userInfo
    }

    private val messData by lazy { MutableLiveData<NewsInfoSecond?>() }

    private val activityState by lazy { ResolvableLiveData<Boolean?>() }

    //#endregion
    //#region NotifyDetailViewModel

    override val closeEvent get() = activityState

    override val messageData get() = messData

    override val account: UserInfo? get() = repository

    override fun openMessage(messId: String?) {
        loading.setValue(true)
        val mutation = DeleteNotificationMutation.builder()
            .messageId(messId)
            .build()
        // Assigning here replaces any earlier subscription reference, so onCleared can only
        // dispose the chain that was started most recently.
        subscription = remote.apolloWrapper
            .mutate(mutation)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    loading.setValue(false)
                    // If data, deleteNotification or deleted is missing, closeEvent is resolved
                    // with null rather than false.
                    closeEvent.resolve(it.data()?.deleteNotification()?.deleted())
                },
                {
                    loading.setValue(false)
                    // Failures here are only reported and are not passed to the error LiveData,
                    // unlike in the other two calls.
                    it.reportError()
                })
    }

    override fun loadMessage(messId: String?) {
        loading.setValue(true)
        val mutation = UpdateNotificationStatusMutation.builder()
            .messageId(messId)
            .status(NotificationStatus.SEEN)
            .build()
        subscription = remote.apolloWrapper
            .mutate(mutation)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    // Only a non-null id from the status update starts the details query, and that
                    // query then turns loading off. Otherwise loading stops here and no detail is
                    // loaded.
                    it.data()?.updateNotificationStatus?.id?.let { notiId ->
                        loadNotificationDetails(notiId)
                    } ?: loading.setValue(false)
                },
                {
                    loading.setValue(false)
                    error.resolve(it)
                })
    }

    //#endregion
    //#region Private methods

    private fun loadNotificationDetails(s: String) {
        val query = GetNotificationDetailsQuery.builder()
            .setId(s)
            .build()
        subscription = remote.apolloWrapper
            .query(query)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .map {
                // If node2 is null or a different subtype, this cast throws, and Rx routes the
                // exception to the error callback below.
                it.data()?.node2() as GetNotificationDetailsQuery.AsNotificationTracking
            }
            .subscribe({ c ->
                    val user = NewsInfoSecond(
                        c?.id(),
                        c?.messageId(),
                        c?.createdAt()
                            ?.reformatDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ","dd/MM/yyyy HH:mm:ss"),
                        c?.notificationStatus(),
                        notificationEventDetail = c?.notificationEvent()
                    )
                    messageData.setValue(user)
                    loading.setValue(false)

            },
                {
                    loading.setValue(false)
                    error.resolve(it)
                })

    }

    //#endregion
    //#region Lifecycle methods

    override fun onCleared() {
        super.onCleared()
        // Disposes the subscription only if it is still live, then clears the field so a repeated
        // call does nothing.
        if (subscription != null) {
            if (!(subscription as io.reactivex.disposables.Disposable).isDisposed())
                (subscription as io.reactivex.disposables.Disposable).dispose()

            subscription = null
        }
    }

//#endregion
}
