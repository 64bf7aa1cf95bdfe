/*
 * Returns the recent viewed list it is given as is, without copying or filtering it.
 */
package app.api

import app.query.GetProductRecentViewListQuery

internal object IdentityListMapper : (List<GetProductRecentViewListQuery.RecentViewedList>) -> List<GetProductRecentViewListQuery.RecentViewedList> {
    override fun invoke(data: List<GetProductRecentViewListQuery.RecentViewedList>) = data
}
