package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitAddressMutation
import x1.k_2

/**
 * Ignores the address mutation result on purpose; only its side effects matter.
 */
internal object EmptyResultHandler : (k_2<CheckoutSubmitAddressMutation.Data>) -> Unit {
    override fun invoke(p1: k_2<CheckoutSubmitAddressMutation.Data>) {
    }
}
