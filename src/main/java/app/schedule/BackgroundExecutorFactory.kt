package app.schedule

import android.os.AsyncTask
import mq.a_2
import pp.p_2

internal object BackgroundExecutorFactory : () -> p_2 {
    /**
     * Work runs on the shared AsyncTask thread pool.
     */
    override fun invoke(): p_2 = a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
}
