package com.sylatra.presentation.scope.activity.checkout

import android.os.AsyncTask
import mq.a_2
import pp.p_2

/**
 * Builds a p_2 from AsyncTask's shared thread pool executor on each call.
 */
internal object ThreadPoolDispatcher : () -> p_2 {
  override fun invoke(): p_2 {
    return a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
  }
}
