/*
 * Collects each category product's small model fragment and drops the null ones, so the result can
 * be shorter than the products list.
 */
package app.api

import app.model2.ProductSmallModel
import app.query.ProductsInCategoryQuery

internal object CategoryProductsMapper : (ProductsInCategoryQuery.AsCategory) -> List<ProductSmallModel> {
    override fun invoke(
        asCategory: ProductsInCategoryQuery.AsCategory
    ): List<ProductSmallModel> {
        return asCategory.products.mapNotNull { it.fragments.productSmallModel }
    }
}
