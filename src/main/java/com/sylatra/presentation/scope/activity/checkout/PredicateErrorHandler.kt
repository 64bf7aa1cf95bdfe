package com.sylatra.presentation.scope.activity.checkout

/**
 * Same contract as FilteredErrorHandler: errors the filter returns true for are not forwarded.
 */
internal class PredicateErrorHandler(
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
