/*
 * Casts a recent-view node to the customer variant and returns its recent viewed list; other node
 * types make the cast throw.
 */
package app.api

import app.query.GetProductRecentViewListQuery

internal object CategoryEdgesExtractor : (GetProductRecentViewListQuery.Node) -> List<GetProductRecentViewListQuery.RecentViewedList> {
    override fun invoke(
        node: GetProductRecentViewListQuery.Node
    ): List<GetProductRecentViewListQuery.RecentViewedList> {
        return (node as GetProductRecentViewListQuery.AsCustomer).recentViewedList
    }
}
