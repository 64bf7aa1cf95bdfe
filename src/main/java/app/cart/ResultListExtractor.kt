package app.cart

import app.query.GetWishListItemIdsQuery
import network.ApiResponse

/**
 * Returns the wishListItems list, or null when the response has no data, so callers can skip
 * absent results.
 */
object ResultListExtractor : (ApiResponse<GetWishListItemIdsQuery.GetWishListItemIdsData>) -> List<GetWishListItemIdsQuery.WishListItem>? {
    override fun invoke(it: ApiResponse<GetWishListItemIdsQuery.GetWishListItemIdsData>): List<GetWishListItemIdsQuery.WishListItem>? {
        val data = it.getData()
        val result = data != null
        return if (result) {
            data!!.getWishListItems()
        } else {
            null
        }
    }
}
