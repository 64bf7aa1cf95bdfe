package app.cart

import app.query.GetWishListItemsQuery
import network.ApiResponse

/**
 * Returns the response data as is, which may be null.
 */
object ResultPassThrough : (ApiResponse<GetWishListItemsQuery.Data>) -> GetWishListItemsQuery.Data? {
    override fun invoke(it: ApiResponse<GetWishListItemsQuery.Data>): GetWishListItemsQuery.Data? {
        return it.getData()
    }
}
