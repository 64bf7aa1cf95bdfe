/*
 * Casts a buy-to-buy public node to its product variant; other node types make the cast throw.
 */
package app.api

import app.query.RelatedProductByBuyToBuyQuery

internal object BuyToBuyNodeCaster : (RelatedProductByBuyToBuyQuery.PublicNode) -> RelatedProductByBuyToBuyQuery.AsProduct {
    override fun invoke(node: RelatedProductByBuyToBuyQuery.PublicNode): RelatedProductByBuyToBuyQuery.AsProduct {
        return node as RelatedProductByBuyToBuyQuery.AsProduct
    }
}
