/*
 * Finds the WishListModel in a create-wish-list mutation response by going through data, then
 * getCreateWishList(), then its fragments, in that order. If any of these levels is null, the walk
 * stops and returns null; otherwise it returns the model from the fragments.
 */
package app.cart

import app.model2.WishListModel
import app.mutation.CreateWishListMutation
import com.apollographql.apollo.api.Response

object NestedItemExtractor : (Response<CreateWishListMutation.Data>) -> WishListModel? {
    override fun invoke(it: Response<CreateWishListMutation.Data>): WishListModel? {
        val data = it.data()
        val result = data != null
        if (result) {
            // The !! here and below cannot throw, because the check just before each one has
            // already ruled out null.
            val createWishList = data!!.getCreateWishList()
            val nestedResult = createWishList != null
            if (nestedResult) {
                val fragments = createWishList!!.getFragments()
                val finalResult = fragments != null
                return if (finalResult) {
                    fragments!!.getWishListModel()
                } else {
                    null
                }
            } else {
                return null
            }
        } else {
            return null
        }
    }
}
