/*
 * Collects the ids of the given wish-list items in order and skips items whose id is null, so an
 * empty input or all-null ids give an empty list.
 */
package app.cart

import app.query.GetWishListItemIdsQuery

object NonNullStringsCollector : (List<GetWishListItemIdsQuery.WishListItem>) -> List<String> {
    override fun invoke(it: List<GetWishListItemIdsQuery.WishListItem>): List<String> {
        val items = it as Iterable<*>
        val ll = ArrayList<String>()
        for (item in items) {
            val id = (item as GetWishListItemIdsQuery.WishListItem).getId()
            val isNotNull = id != null
            if (isNotNull) {
                ll.add(id!!)
            }
        }
        return ll
    }
}
