/*
 * Reads the node from a product response through publicNode2, returning null when the response has
 * no data or that node is absent.
 */
package app.api

import app.query.ProductJustForYouQuery
import com.apollographql.apollo.api.Response

internal object BannerEdgeExtractor : (Response<ProductJustForYouQuery.ProductJustForYouData>) -> ProductJustForYouQuery.PublicNode? {
    override fun invoke(
        response: Response<ProductJustForYouQuery.ProductJustForYouData>
    ): ProductJustForYouQuery.PublicNode? {
        return response.data()?.publicNode2()
    }
}
