package app.cart

import android.os.AsyncTask
import pp.p_2

/**
 * Background work shares AsyncTask's thread pool with applyDiscountCodeAsync.
 */
object IoSchedulerFactory : () -> p_2 {
    override fun invoke(): p_2 {
        return mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
