/*
 * Unwraps a GetWishListItemsQuery response to its data, which may be null; once non-null, that
 * data is what ItemListGetter takes.
 */
package app.cart

import app.query.GetWishListItemsQuery
import com.apollographql.apollo.api.Response

object ResultPassThrough : (Response<GetWishListItemsQuery.Data>) -> GetWishListItemsQuery.Data? {
    override fun invoke(it: Response<GetWishListItemsQuery.Data>): GetWishListItemsQuery.Data? {
        return it.data()
    }
}
