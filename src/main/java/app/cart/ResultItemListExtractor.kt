/*
 * Takes the wish-list list from a GetWishListQuery response and returns null when the response
 * holds no data.
 */
package app.cart

import app.query.GetWishListQuery
import com.apollographql.apollo.api.Response

object ResultItemListExtractor : (Response<GetWishListQuery.Data>) -> List<GetWishListQuery.WishList>? {
    override fun invoke(it: Response<GetWishListQuery.Data>): List<GetWishListQuery.WishList>? {
        val data = it.data()
        return if (data != null) data.getWishList() else null
    }
}
