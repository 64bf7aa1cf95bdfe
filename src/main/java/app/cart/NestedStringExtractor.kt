package app.cart

import app.mutation.DeleteWishListMutation
import network.ApiResponse

/**
 * Returns the deleted wish list's id, or null when data or deleteWishList is missing.
 */
object NestedStringExtractor : (ApiResponse<DeleteWishListMutation.Data>) -> String? {
    override fun invoke(it: ApiResponse<DeleteWishListMutation.Data>): String? {
        val data = it.getData()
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
