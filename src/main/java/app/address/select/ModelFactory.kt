/*
 * Creates a new CartModel on every call, as a zero-argument factory.
 */
package app.address.select

import analytics.CartModel

internal object ModelFactory : Function0<CartModel> {
    override fun invoke(): CartModel {
        return CartModel()
    }
}
