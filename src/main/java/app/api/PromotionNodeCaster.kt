/*
 * Casts a related-product public node to its product variant; any other node type throws
 * ClassCastException.
 */
package app.api

import app.query.GetRelatedProductByIdQuery

internal object PromotionNodeCaster : (GetRelatedProductByIdQuery.PublicNode) -> GetRelatedProductByIdQuery.AsProduct {
    override fun invoke(node: GetRelatedProductByIdQuery.PublicNode): GetRelatedProductByIdQuery.AsProduct {
        return node as GetRelatedProductByIdQuery.AsProduct
    }
}
