/*
 * Supplies a newly constructed CartHeaderItem each time it is invoked.
 */
package cart

import app.cart.header.CartHeaderItem

internal object LazyProvider : () -> CartHeaderItem {
    override fun invoke(): CartHeaderItem {
        return CartHeaderItem()
    }
}
