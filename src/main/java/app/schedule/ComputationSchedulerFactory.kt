package app.schedule

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each call returns the AndroidSchedulers.mainThread() scheduler.
 */
internal object ComputationSchedulerFactory : () -> Scheduler {
    override fun invoke(): Scheduler = AndroidSchedulers.mainThread()
}
