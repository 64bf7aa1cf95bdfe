/*
 * Returns the public node of a brand-products query response, or null when the response has no
 * data or no node.
 */
package app.api

import app.query.GetBrandsProductByIdQuery
import com.apollographql.apollo.api.Response

internal object BrandRelatedNodeExtractor : (Response<GetBrandsProductByIdQuery.Data>) -> GetBrandsProductByIdQuery.PublicNode? {

    override fun invoke(result: Response<GetBrandsProductByIdQuery.Data>): GetBrandsProductByIdQuery.PublicNode? {
        return result.data()?.publicNode()
    }
}
