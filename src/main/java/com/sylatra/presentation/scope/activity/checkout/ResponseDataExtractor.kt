package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutCompleteWithCodMutation
import x1.k_2

internal object ResponseDataExtractor : (k_2<CheckoutCompleteWithCodMutation.Data>) -> CheckoutCompleteWithCodMutation.Checkout? {
  override fun invoke(it: k_2<CheckoutCompleteWithCodMutation.Data>): CheckoutCompleteWithCodMutation.Checkout? {
    // Null when the response carries no data or no completed checkout; callers must treat null as
    // a failed completion.
    return it.b()?.checkoutComplete?.checkout
  }
}
