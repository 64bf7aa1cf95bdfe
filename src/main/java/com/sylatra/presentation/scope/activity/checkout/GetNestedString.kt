/*
 * Maps a completed checkout to its order id, or to null when the checkout has no order.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutCompleteWithCodMutation

internal object GetNestedString : (CheckoutCompleteWithCodMutation.Checkout) -> String? {
    override fun invoke(it: CheckoutCompleteWithCodMutation.Checkout): String? =
        it.order()?.id
}
