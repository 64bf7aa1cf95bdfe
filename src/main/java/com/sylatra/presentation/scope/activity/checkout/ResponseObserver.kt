package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError
import app.mutation.CheckoutCancelMutation
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import x1.k_2

/**
 * Subscribes to the cancel mutation only for its effect; successful results and subscriptions are
 * ignored, and failures go to reportError.
 */
class ResponseObserver internal constructor() : SingleObserver<k_2<CheckoutCancelMutation.Data>> {
  // the cancel result is not used, only errors are reported
  override fun f(t: k_2<CheckoutCancelMutation.Data>) {

  }

  override fun g(d: Disposable) {

  }

  override fun onError(e: Throwable) {
    e.reportError()
  }
}
