/*
 * Each invocation returns a new CartGiftHeaderItem built with its no-argument constructor.
 */
package app.orderdetail

import ui.cart.promotion.CartGiftHeaderItem

internal object ActionStateFactory : () -> CartGiftHeaderItem {
  override fun invoke(): CartGiftHeaderItem = CartGiftHeaderItem()
}
