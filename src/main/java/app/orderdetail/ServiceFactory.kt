package app.orderdetail

import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

/**
 * Each call delegates to Schedulers.io() for the service instance.
 */
internal object ServiceFactory : () -> Scheduler {
  override fun invoke(): Scheduler = Schedulers.io()
}
