/*
 * Returns true for any WishListModel, just as TrueItemPredicate does.
 */
package app.cart

import app.model2.WishListModel

object TrueItemPredicateAlt : (WishListModel) -> Boolean {
    override fun invoke(value: WishListModel): Boolean {
        return true
    }
}
