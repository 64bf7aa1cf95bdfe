/*
 * Supplies an RxJava scheduler backed by AsyncTask's serial executor, so scheduled work runs one
 * task at a time.
 */
package app.cart

import android.os.AsyncTask
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal object SerialSchedulerProvider : () -> Scheduler {
    override fun invoke(): Scheduler =
        Schedulers.from(AsyncTask.SERIAL_EXECUTOR)

}
