/*
 * Passes an error to the activity check, and falls back to the view model's errorState only when
 * the check returns false.
 */
package com.sylatra.presentation.scope.activity.checkout

internal class ErrorRelay(
    private val checkActivityFinishingAndShowError: (error: Throwable) -> Boolean,
    private val model: CheckoutActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!checkActivityFinishingAndShowError(error)) {
            model.errorState.resolve(error)
        }
    }
}
