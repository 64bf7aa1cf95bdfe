/*
 * Supplies an RxJava scheduler that runs work on AsyncTask's shared thread pool executor.
 */
package app.cart

import android.os.AsyncTask
import io.reactivex.Scheduler

object IoSchedulerFactory : () -> Scheduler {
    override fun invoke(): Scheduler {
        return io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
