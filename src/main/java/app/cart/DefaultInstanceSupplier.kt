/*
 * Returns whatever Scheduler SchedulerProvider.defaultScheduler() gives, each time it is invoked.
 */
package app.cart

import io.reactivex.Scheduler
import app.rx.SchedulerProvider

object DefaultInstanceSupplier : () -> Scheduler {
    override fun invoke(): Scheduler {
        return SchedulerProvider.defaultScheduler()
    }
}
