/*
 * Returns the scheduler from SchedulerProvider.mainThread() on each call.
 */
package app.auth.verify

import io.reactivex.Scheduler
import app.rx.SchedulerProvider

internal object MainThreadProvider : () -> Scheduler {
  override fun invoke(): Scheduler {
    return SchedulerProvider.mainThread()
  }
}
