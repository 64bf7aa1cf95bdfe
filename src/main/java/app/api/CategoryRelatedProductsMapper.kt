/*
 * Maps each related-by-category entry of a product node to its product small model fragment,
 * giving one output per entry.
 */
package app.api

import app.model2.ProductSmallModel
import app.query.GetRelatedProductByIdQuery

internal object CategoryRelatedProductsMapper : (GetRelatedProductByIdQuery.AsProduct) -> List<ProductSmallModel> {
    override fun invoke(
        node: GetRelatedProductByIdQuery.AsProduct,
    ): List<ProductSmallModel> {
        return node.relatedProductsByCategory
            .map { it.fragments.productSmallModel }
    }
}
