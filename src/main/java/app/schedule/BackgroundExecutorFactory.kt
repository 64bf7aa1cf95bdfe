/*
 * Each call wraps the shared AsyncTask thread pool executor in a new RxJava Scheduler.
 */
package app.schedule

import android.os.AsyncTask
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

internal object BackgroundExecutorFactory : () -> Scheduler {
    override fun invoke(): Scheduler = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
}
