/*
 * Supplies RxJava's Android main-thread scheduler for delivering CheckoutRepository results.
 */
package app.cart

import io.reactivex.Scheduler

object MainSchedulerFactory : () -> Scheduler {
    override fun invoke(): Scheduler {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }
}
