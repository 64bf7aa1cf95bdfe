package app.viewmodel

import android.os.AsyncTask
import pp.p_2

/**
 * Builds a p_2 on top of the shared AsyncTask thread pool executor.
 */
internal object ThreadPoolDispatcher : Function0<p_2> {
    override fun invoke(): p_2 {
        return mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
