/*
 * Returns the Boolean result of the add-item mutation from the response data, or null if the
 * response has no data at all.
 */
package app.cart

import app.mutation.AddWishListItemMutation
import com.apollographql.apollo.api.Response

object ResultFlagExtractor : (Response<AddWishListItemMutation.Data>) -> Boolean? {
    override fun invoke(it: Response<AddWishListItemMutation.Data>): Boolean? {
        val data = it.data()
        val result = data != null
        return if (result) {
            data!!.getAddWishListItem()
        } else {
            null
        }
    }
}
