package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitAddressMutation
import x1.k_2

internal object ResultItemsExtractor : (k_2<CheckoutSubmitAddressMutation.Data>) -> List<CheckoutSubmitAddressMutation.AvailableTimeBlock>? {
  override fun invoke(it: k_2<CheckoutSubmitAddressMutation.Data>):
      List<CheckoutSubmitAddressMutation.AvailableTimeBlock>? {
    // Any null link in the chain (no data, no checkout) yields null rather than an exception, so
    // callers must handle a missing list.
    return it.b()?.checkoutShippingAddressUpdate?.checkout?.availableTimeBlocks
  }
}
