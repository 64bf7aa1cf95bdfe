package app.api

import app.model2.ProductSmallModel
import app.query.GetProductsInCategoryQuery

internal object CategoryProductsMapper : (GetProductsInCategoryQuery.AsCategory) -> List<ProductSmallModel> {
    override fun invoke(
        asCategory: GetProductsInCategoryQuery.AsCategory
    ): List<ProductSmallModel> {
        // Products whose small model fragment is null are skipped.
        return asCategory.products.mapNotNull { it.fragments.productSmallModel }
    }
}
