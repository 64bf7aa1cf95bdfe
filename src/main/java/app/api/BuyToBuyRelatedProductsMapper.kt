/*
 * Maps each buy-to-buy related entry of a product node to its product small model fragment,
 * keeping list order and size.
 */
package app.api

import app.model2.ProductSmallModel
import app.query.RelatedProductByBuyToBuyQuery

internal object BuyToBuyRelatedProductsMapper : (RelatedProductByBuyToBuyQuery.AsProduct) -> List<ProductSmallModel> {

    override fun invoke(
        node: RelatedProductByBuyToBuyQuery.AsProduct
    ): List<ProductSmallModel> {
        return node.relatedProductByBuyToBuy()
            .map { it.fragments().productSmallModel() }
    }
}
