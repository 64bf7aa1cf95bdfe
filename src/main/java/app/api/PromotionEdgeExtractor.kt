/*
 * Returns the public node of a related-product response, or null when the response has no data or
 * no node.
 */
package app.api

import app.query.GetRelatedProductByIdQuery
import com.apollographql.apollo.api.Response

internal object PromotionEdgeExtractor : (Response<GetRelatedProductByIdQuery.Data>) -> GetRelatedProductByIdQuery.PublicNode? {

    override fun invoke(response: Response<GetRelatedProductByIdQuery.Data>): GetRelatedProductByIdQuery.PublicNode? {
        return response.data()?.publicNode
    }
}
