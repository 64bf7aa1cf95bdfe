/*
 * Turns each GetWishListQuery.WishList into the WishListModel held in its fragments, one model per
 * entry and in input order; an empty input gives an empty list.
 */
package app.cart

import app.model2.WishListModel
import app.query.GetWishListQuery
import util.CollectionUtils

object ItemListMapper : (List<GetWishListQuery.WishList>) -> List<WishListModel> {
    override fun invoke(it: List<GetWishListQuery.WishList>): List<WishListModel> {
        val iterable = it as Iterable<*>
        // This only sets the starting capacity; the list still grows to hold every entry.
        val destination = ArrayList<WishListModel>(CollectionUtils.sizeOrDefault(iterable, 10))
        for (item in iterable) {
            val typedItem = item as GetWishListQuery.WishList
            destination.add(typedItem.getFragments().getWishListModel())
        }
        return destination
    }
}
