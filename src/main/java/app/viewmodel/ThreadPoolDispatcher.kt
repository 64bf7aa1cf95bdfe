package app.viewmodel

import android.os.AsyncTask
import io.reactivex.Scheduler

/**
 * Builds a Scheduler on top of the shared AsyncTask thread pool executor.
 */
internal object ThreadPoolDispatcher : Function0<Scheduler> {
    override fun invoke(): Scheduler {
        return io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
