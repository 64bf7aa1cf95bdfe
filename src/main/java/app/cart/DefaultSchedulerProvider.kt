/*
 * Supplies RxJava's Android main-thread scheduler whenever this provider is invoked as a function.
 */
package app.cart

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

internal object DefaultSchedulerProvider : () -> Scheduler {
    override fun invoke(): Scheduler =
        AndroidSchedulers.mainThread()
}
