/*
 * Accepts every WishListModel and returns true without reading it.
 */
package app.cart

import app.model2.WishListModel

object TrueItemPredicate : (WishListModel) -> Boolean {
    override fun invoke(value: WishListModel): Boolean {
        return true
    }
}
