/*
 * Reads the order id from a completed checkout, giving null when there is no order or no id.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutCompleteWithCodMutation

internal object ResponseNameExtractor : (CheckoutCompleteWithCodMutation.Checkout) -> String? {
  override fun invoke(p1: CheckoutCompleteWithCodMutation.Checkout): String? {
    return p1.order?.id
  }
}
