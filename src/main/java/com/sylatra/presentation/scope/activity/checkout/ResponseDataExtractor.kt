/*
 * Extracts the checkout from a complete-with-COD Response via data, checkoutComplete and checkout,
 * returning null when any of them is null.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutCompleteWithCodMutation
import com.apollographql.apollo.api.Response

internal object ResponseDataExtractor : (Response<CheckoutCompleteWithCodMutation.Data>) -> CheckoutCompleteWithCodMutation.Checkout? {
  override fun invoke(it: Response<CheckoutCompleteWithCodMutation.Data>): CheckoutCompleteWithCodMutation.Checkout? {
    return it.data()?.checkoutComplete?.checkout
  }
}
