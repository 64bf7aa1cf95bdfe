/*
 * Supplies the checkout container view id as a function value.
 */
package app.checkout2

import com.sylatra.consumer.R

internal object CheckoutContainerId : () -> Int {
  override fun invoke(): Int {
    return R.id.layoutCheckoutContainer
  }
}
