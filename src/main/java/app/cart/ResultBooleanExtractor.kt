/*
 * Returns the delete-item mutation's Boolean result, or null when the response carries no data.
 */
package app.cart

import app.mutation.DeleteWishListItemMutation
import com.apollographql.apollo.api.Response

object ResultBooleanExtractor : (Response<DeleteWishListItemMutation.Data>) -> Boolean? {
    override fun invoke(it: Response<DeleteWishListItemMutation.Data>): Boolean? {
        val data = it.data()
        return if (data != null) data.getDeleteWishListItem() else null
    }
}
