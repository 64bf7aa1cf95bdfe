package com.sylatra.presentation.scope.activity.checkout

import android.os.AsyncTask
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

/**
 * Builds a Scheduler from AsyncTask's shared thread pool executor on each call.
 */
internal object ThreadPoolDispatcher : () -> Scheduler {
  override fun invoke(): Scheduler {
    return Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
  }
}
