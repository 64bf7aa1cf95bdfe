/*
 * Callback for a nullable Boolean result that ignores every value it gets, null included.
 */
package com.sylatra.presentation.scope.fragment.checkout.input

internal object InputAddressCallback : Function1<Boolean?, Unit> {

    override fun invoke(result: Boolean?) {
        /* DO NOTHING */
    }
}
