/*
 * Returns the public node of a full product response, or null when the data or the node is absent.
 */
package app.api

import app.query.FullProductQuery
import com.apollographql.apollo.api.Response

internal object ProductsEdgeExtractor : (Response<FullProductQuery.Data>) -> FullProductQuery.PublicNode? {

    override fun invoke(result: Response<FullProductQuery.Data>): FullProductQuery.PublicNode? {
        return result.data()?.publicNode
    }
}
