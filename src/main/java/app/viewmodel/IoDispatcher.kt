package app.viewmodel

import android.os.AsyncTask
import pp.p_2

/**
 * Same as ThreadPoolDispatcher: wraps the shared AsyncTask thread pool executor.
 */
internal object IoDispatcher : Function0<p_2> {
    override fun invoke(): p_2 {
        return mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
