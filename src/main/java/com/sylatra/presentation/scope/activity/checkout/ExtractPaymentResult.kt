/*
 * Reads the checkout from a CheckoutCompleteWithCodMutation response. The result is null when the
 * response has no data, no checkoutComplete or no checkout.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.apollographql.apollo.api.Response as ApiResponse
import app.mutation.CheckoutCompleteWithCodMutation

internal object ExtractPaymentResult :
    (ApiResponse<CheckoutCompleteWithCodMutation.Data>) -> CheckoutCompleteWithCodMutation.Checkout? {
    override fun invoke(
        it: ApiResponse<CheckoutCompleteWithCodMutation.Data>,
    ): CheckoutCompleteWithCodMutation.Checkout? =
        it.data()?.checkoutComplete?.checkout
}
