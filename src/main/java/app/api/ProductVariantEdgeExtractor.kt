/*
 * Returns the public node of a brand-detail response, or null when the data or that node is
 * absent.
 */
package app.api

import app.query.BrandDetailQuery
import com.apollographql.apollo.api.Response

internal object ProductVariantEdgeExtractor : (Response<BrandDetailQuery.Data>) -> BrandDetailQuery.PublicNode? {
    override fun invoke(
        response: Response<BrandDetailQuery.Data>
    ): BrandDetailQuery.PublicNode? {
        return response.data()?.publicNode
    }
}
