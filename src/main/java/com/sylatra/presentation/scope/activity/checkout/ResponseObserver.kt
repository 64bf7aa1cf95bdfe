/*
 * Observes the single result of the cancel mutation: the success value and the subscription's
 * Disposable are ignored, while any error is passed to reportError and goes no further.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError
import app.mutation.CheckoutCancelMutation
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import com.apollographql.apollo.api.Response

class ResponseObserver internal constructor() : SingleObserver<Response<CheckoutCancelMutation.Data>> {
  // the cancel result is not used, only errors are reported
  override fun onSuccess(t: Response<CheckoutCancelMutation.Data>) {

  }

  override fun onSubscribe(d: Disposable) {

  }

  override fun onError(e: Throwable) {
    e.reportError()
  }
}
