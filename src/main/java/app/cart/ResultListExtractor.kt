/*
 * Reads the item list from a GetWishListItemIdsQuery response and returns null when there is no
 * data. Its non-null result is the input type that NonNullStringsCollector takes.
 */
package app.cart

import app.query.GetWishListItemIdsQuery
import com.apollographql.apollo.api.Response

object ResultListExtractor : (Response<GetWishListItemIdsQuery.Data>) -> List<GetWishListItemIdsQuery.WishListItem>? {
    override fun invoke(it: Response<GetWishListItemIdsQuery.Data>): List<GetWishListItemIdsQuery.WishListItem>? {
        val data = it.data()
        val result = data != null
        return if (result) {
            data!!.getWishListItems()
        } else {
            null
        }
    }
}
