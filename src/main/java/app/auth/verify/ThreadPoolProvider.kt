package app.auth.verify

import android.os.AsyncTask
import app.rx.ExecutorSchedulers
import app.rx.Scheduler

/**
 * Runs work on the shared AsyncTask thread pool.
 */
internal object ThreadPoolProvider : () -> Scheduler {
  override fun invoke(): Scheduler {
    return ExecutorSchedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
  }
}
