/*
 * Turns each related-by-brand entry of a product node into its product small model fragment, one
 * per entry, in list order.
 */
package app.api

import app.model2.ProductSmallModel
import app.query.GetBrandsProductByIdQuery

internal object BrandRelatedProductsMapper : (GetBrandsProductByIdQuery.AsProduct) -> List<ProductSmallModel> {
    override fun invoke(
        node: GetBrandsProductByIdQuery.AsProduct
    ): List<ProductSmallModel> {
        return node.relatedProductByBrands
            .map { it.fragments.productSmallModel }
    }
}
