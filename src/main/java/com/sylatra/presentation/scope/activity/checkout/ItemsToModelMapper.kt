/*
 * Turns available time blocks into DateBlockModel items by reading each block's fragment, keeping
 * their order; an empty list maps to an empty list.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitAddressMutation
import app.model2.DateBlockModel

internal object ItemsToModelMapper : (List<CheckoutSubmitAddressMutation.AvailableTimeBlock>) -> List<DateBlockModel> {
  override fun invoke(it: List<CheckoutSubmitAddressMutation.AvailableTimeBlock>): List<DateBlockModel> {
    return it.map { it.fragments().dateBlockModel() }
  }
}
