/*
 * A single object. The background scheduler is built on first use and then reused, while
 * mainThread returns the Android main-thread scheduler on every call.
 */
package app.rx

import android.os.AsyncTask
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers shared by the use cases: results are observed on the Android main thread and
 * work runs on the shared AsyncTask thread pool.
 */
object SchedulerProvider {

    private val background: Scheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun defaultScheduler(): Scheduler = background
}
