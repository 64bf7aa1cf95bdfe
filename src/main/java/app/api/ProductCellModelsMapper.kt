/*
 * Casts each product cell item to its product variant and collects the non-null product cell model
 * fragments in input order.
 */
package app.api

import app.model2.ProductCellModel
import app.query.GetProductCellModelsQuery

internal object ProductCellModelsMapper : (List<GetProductCellModelsQuery.ProductCellItem>) -> List<ProductCellModel> {
    override fun invoke(
        nodes: List<GetProductCellModelsQuery.ProductCellItem>,
    ): List<ProductCellModel> {
        return ArrayList<ProductCellModel>().apply {
            nodes.forEach { node ->
                val asProductVariant = (node as GetProductCellModelsQuery.AsProductVariant)
                asProductVariant.fragments.productCellModel?.let { add(it) }
            }
        }
    }
}
