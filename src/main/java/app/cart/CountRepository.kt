/*
 * Holds LiveData for a count and for notification data, plus Rx schedulers. Only the count is
 * exposed, and only read-only; both MutableLiveData holders and the schedulers are created on
 * first access.
 */
package app.cart

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.model2.NotificationModel
import app.prefs.LocalDataSource
import io.reactivex.Scheduler

class CountRepository(
    private val error: ErrorLiveData,
    private val remote: ApiRepository,
    private val local: LocalDataSource
) {
    private val countData: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    private val itemsData: MutableLiveData<NotificationModel> by lazy { MutableLiveData<NotificationModel>() }

    /**
     * Exposed as LiveData, so code outside this class cannot set values.
     */
    val count: LiveData<Long>
        get() = countData

    /**
     * Backed by the shared thread pool, so work on it can run in parallel, unlike CartUpdater's
     * serial executor.
     */
    private val ioExecutor: Scheduler by lazy {
        io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    private val mainScheduler: Scheduler by lazy {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }

    companion object
}
