package app.cart

import app.mutation.AddWishListItemMutation
import network.ApiResponse

/**
 * Reads the addWishListItem flag, returning null when the response carries no data.
 */
object ResultFlagExtractor : (ApiResponse<AddWishListItemMutation.Data>) -> Boolean? {
    override fun invoke(it: ApiResponse<AddWishListItemMutation.Data>): Boolean? {
        val data = it.getData()
        val result = data != null
        return if (result) {
            data!!.getAddWishListItem()
        } else {
            null
        }
    }
}
