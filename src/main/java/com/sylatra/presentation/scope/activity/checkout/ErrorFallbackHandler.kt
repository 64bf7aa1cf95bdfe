/*
 * Sends an error to the activity check first, and resolves it through the view model's errorState
 * only when that check returns false.
 */
package com.sylatra.presentation.scope.activity.checkout

internal class ErrorFallbackHandler(
    private val checkActivityFinishingAndShowError: (error: Throwable) -> Boolean,
    private val model: CheckoutActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!checkActivityFinishingAndShowError(error)) {
            model.errorState.resolve(error)
        }
    }
}
