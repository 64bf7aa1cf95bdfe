package app.cart

import app.query.GetWishListQuery
import network.ApiResponse

/**
 * Returns the wishList entries, or null when the response has no data.
 */
object ResultItemListExtractor : (ApiResponse<GetWishListQuery.Data>) -> List<GetWishListQuery.WishList>? {
    override fun invoke(it: ApiResponse<GetWishListQuery.Data>): List<GetWishListQuery.WishList>? {
        val data = it.getData()
        return if (data != null) data.getWishList() else null
    }
}
