/*
 * Returns the given WishListModel unchanged, as a (WishListModel) -> WishListModel function.
 */
package app.cart

import app.model2.WishListModel

object ItemIdentity : (WishListModel) -> WishListModel {
    override fun invoke(value: WishListModel): WishListModel {
        return value
    }
}
