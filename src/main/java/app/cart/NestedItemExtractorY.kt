/*
 * Reads the WishListModel from an update-wish-list mutation response by going through data,
 * getUpdateWishList() and its fragments, in that order. It returns null as soon as one of these
 * levels is null. Each !! follows its own null check, so none of them can throw.
 */
package app.cart

import app.model2.WishListModel
import app.mutation.UpdateWishListMutation
import com.apollographql.apollo.api.Response

object NestedItemExtractorY : (Response<UpdateWishListMutation.Data>) -> WishListModel? {
    override fun invoke(it: Response<UpdateWishListMutation.Data>): WishListModel? {
        val data = it.data()
        val result = data != null
        if (result) {
            val updateWishList = data!!.getUpdateWishList()
            val nestedResult = updateWishList != null
            if (nestedResult) {
                val fragments = updateWishList!!.getFragments()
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
