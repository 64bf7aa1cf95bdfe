/*
 * Returns the node from a recent-view query response, or null when the response has no data or no
 * node.
 */
package app.api

import app.query.GetProductRecentViewListQuery
import com.apollographql.apollo.api.Response

internal object ProductCategoryEdgeExtractor : (Response<GetProductRecentViewListQuery.Data>) -> GetProductRecentViewListQuery.Node? {
    override fun invoke(
        response: Response<GetProductRecentViewListQuery.Data>
    ): GetProductRecentViewListQuery.Node? {
        return response.data()?.node
    }
}
