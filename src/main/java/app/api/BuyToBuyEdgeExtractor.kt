/*
 * Returns the public node of a buy-to-buy related-products response, or null when the data or the
 * node is missing.
 */
package app.api

import app.query.RelatedProductByBuyToBuyQuery
import com.apollographql.apollo.api.Response

internal object BuyToBuyEdgeExtractor : (Response<RelatedProductByBuyToBuyQuery.Data>) -> RelatedProductByBuyToBuyQuery.PublicNode? {
    override fun invoke(
        response: Response<RelatedProductByBuyToBuyQuery.Data>
    ): RelatedProductByBuyToBuyQuery.PublicNode? {
        return response.data()?.publicNode
    }
}
