/*
 * Wraps Android's shared AsyncTask thread pool executor as an RxJava Scheduler, building a new
 * wrapper on each call.
 */
package app.auth.verify

import android.os.AsyncTask
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

internal object ThreadPoolProvider : () -> Scheduler {
  override fun invoke(): Scheduler {
    return Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
  }
}
