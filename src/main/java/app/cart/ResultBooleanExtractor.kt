package app.cart

import app.mutation.DeleteWishListItemMutation
import network.ApiResponse

/**
 * Returns the deleteWishListItem flag, or null when the response has no data.
 */
object ResultBooleanExtractor : (ApiResponse<DeleteWishListItemMutation.Data>) -> Boolean? {
    override fun invoke(it: ApiResponse<DeleteWishListItemMutation.Data>): Boolean? {
        val data = it.getData()
        return if (data != null) data.getDeleteWishListItem() else null
    }
}
