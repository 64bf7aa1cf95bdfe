/*
 * Returns the product cell model fragment held by the given product's default variant.
 */
package app.cart

import app.query.CheckProductModelQuery
import app.model2.ProductCellModel

object ExtractLocalData : (CheckProductModelQuery.AsProduct) -> ProductCellModel {

    override fun invoke(product: CheckProductModelQuery.AsProduct): ProductCellModel =
            product.defaultVariant.fragments.productCellModel
}
