package com.sylatra.presentation.scope.activity.checkout

/**
 * Lets a caller-supplied filter consume an error before it reaches the view model.
 */
internal class FilteredErrorHandler(
  private val filter: (Throwable) -> Boolean,
  private val model: CheckoutActivityViewModel
) : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    // errors the filter does not consume go to the error state
    if (!filter(p1)) {
      model.errorState.resolve(p1)
    }
  }
}
