/*
 * Wraps the shared AsyncTask thread pool executor as an RxJava Scheduler, so scheduled work runs
 * on that pool.
 */
package app.viewmodel

import android.os.AsyncTask
import io.reactivex.Scheduler

internal object IoDispatcher : Function0<Scheduler> {
    override fun invoke(): Scheduler {
        return io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
