/*
 * Wraps AsyncTask's shared thread pool executor as an RxJava Scheduler, building a new wrapper on
 * every invocation.
 */
package app.article

import android.os.AsyncTask
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.functions.Function0

internal object ThreadPoolExecutorFactory : Function0<Scheduler> {
    override fun invoke(): Scheduler {
        val thread =  Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
        return thread
    }
}
