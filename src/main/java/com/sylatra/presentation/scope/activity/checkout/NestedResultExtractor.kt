package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitScheduleMutation
import app.model2.CheckoutSummary
import x1.k_2

internal object NestedResultExtractor : (k_2<CheckoutSubmitScheduleMutation.Data>) -> CheckoutSummary? {
  override fun invoke(it: k_2<CheckoutSubmitScheduleMutation.Data>): CheckoutSummary? {
    // Null if any step is missing, including the checkoutSummary fragment, so callers must check
    // before using the summary.
    return it.b()?.checkoutShippingTimeUpdate?.checkout?.fragments?.checkoutSummary
  }
}
