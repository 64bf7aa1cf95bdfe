package app.cart

import reactive.Scheduler
import scheduling.SchedulerProvider

/**
 * Supplies the default scheduler from SchedulerProvider on each call.
 */
object DefaultInstanceSupplier : () -> Scheduler {
    override fun invoke(): Scheduler {
        return SchedulerProvider.defaultScheduler()
    }
}
