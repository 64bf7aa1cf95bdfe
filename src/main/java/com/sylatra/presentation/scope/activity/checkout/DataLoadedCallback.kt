/*
 * Handles a loaded CheckoutSummary by running the done action, publishing the summary, then
 * clearing the loading flag.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.model2.CheckoutSummary

internal class DataLoadedCallback(private val done: () -> Unit, private val model:
CheckoutActivityViewModel) : (CheckoutSummary) -> Unit {
  override fun invoke(p1: CheckoutSummary) {
    done.invoke()
    model.totalLiveData.setValue(p1)
    model.loadingState.setValue(false)
  }
}
