/*
 * Returns the public node of a product-group response, or null when the response has no data or no
 * node.
 */
package app.api

import app.query.GetProductGroupByIdQuery
import com.apollographql.apollo.api.Response

internal object ProductEdgeExtractor : (Response<GetProductGroupByIdQuery.Data>) -> GetProductGroupByIdQuery.PublicNode? {

    override fun invoke(result: Response<GetProductGroupByIdQuery.Data>): GetProductGroupByIdQuery.PublicNode? {
        return result.data()?.publicNode
    }
}
