/*
 * Pulls the CheckoutSummary fragment out of a submit-schedule Response, yielding null if the data
 * or any nested field along the path is null.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitScheduleMutation
import app.model2.CheckoutSummary
import com.apollographql.apollo.api.Response

internal object NestedResultExtractor : (Response<CheckoutSubmitScheduleMutation.Data>) -> CheckoutSummary? {
  override fun invoke(it: Response<CheckoutSubmitScheduleMutation.Data>): CheckoutSummary? {
    return it.data()?.checkoutShippingTimeUpdate?.checkout?.fragments?.checkoutSummary
  }
}
