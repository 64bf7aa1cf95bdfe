/*
 * Digs the available time blocks out of a submit-address Response through accessor calls,
 * returning null if the data or any step on the path is null.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitAddressMutation
import com.apollographql.apollo.api.Response

internal object ResultItemsExtractor : (Response<CheckoutSubmitAddressMutation.Data>) -> List<CheckoutSubmitAddressMutation.AvailableTimeBlock>? {
  override fun invoke(it: Response<CheckoutSubmitAddressMutation.Data>):
      List<CheckoutSubmitAddressMutation.AvailableTimeBlock>? {
    return it.data()?.checkoutShippingAddressUpdate()?.checkout()?.availableTimeBlocks()
  }
}
