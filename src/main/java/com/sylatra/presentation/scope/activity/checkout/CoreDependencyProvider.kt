package com.sylatra.presentation.scope.activity.checkout

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Supplies the Scheduler returned by AndroidSchedulers.mainThread() each time it is invoked.
 */
internal object CoreDependencyProvider : () -> Scheduler {
  override fun invoke(): Scheduler {
    return AndroidSchedulers.mainThread()
  }
}
