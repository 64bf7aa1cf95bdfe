/*
 * Handles loaded date blocks: runs the done action only if one was given, stores the list in
 * slots, then clears the loading flag.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.model2.DateBlockModel

internal class ItemsLoadedCallback(
  private val done: (() -> Unit)?,
  private val model: CheckoutActivityViewModel
) : (List<DateBlockModel>) -> Unit {
  override fun invoke(p1: List<DateBlockModel>) {
    done?.invoke()
    model.slots.setValue(p1)
    model.loadingState.setValue(false)
  }
}
