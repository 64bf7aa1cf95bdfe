/*
 * Gets the item list out of GetWishListItemsQuery data through its getWishListItem() accessor,
 * with no filtering or copying.
 */
package app.cart

import app.query.GetWishListItemsQuery

object ItemListGetter : (GetWishListItemsQuery.Data) -> List<GetWishListItemsQuery.WishListItem> {
    override fun invoke(it: GetWishListItemsQuery.Data): List<GetWishListItemsQuery.WishListItem> {
        return it.getWishListItem()
    }
}
