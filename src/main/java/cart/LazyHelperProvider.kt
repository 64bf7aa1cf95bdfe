/*
 * Supplies a newly constructed CartGiftHeaderItem each time it is invoked.
 */
package cart

import ui.cart.promotion.CartGiftHeaderItem

internal object LazyHelperProvider : () -> CartGiftHeaderItem {
    override fun invoke(): CartGiftHeaderItem {
        return CartGiftHeaderItem()
    }
}
