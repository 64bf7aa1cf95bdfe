/*
 * Returns the id from a delete-wish-list mutation response. The result is null when the response
 * has no data or when getDeleteWishList() is null; otherwise it is whatever getId() gives.
 */
package app.cart

import app.mutation.DeleteWishListMutation
import com.apollographql.apollo.api.Response

object NestedStringExtractor : (Response<DeleteWishListMutation.Data>) -> String? {
    override fun invoke(it: Response<DeleteWishListMutation.Data>): String? {
        val data = it.data()
        val result = data != null
        if (result) {
            val deleteWishList = data!!.getDeleteWishList()
            val nestedResult = deleteWishList != null
            return if (nestedResult) {
                deleteWishList!!.getId()
            } else {
                null
            }
        } else {
            return null
        }
    }
}
