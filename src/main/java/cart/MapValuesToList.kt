/*
 * Copies a map's product cell models into a list, dropping the keys, in map iteration order.
 */
package cart

import app.model2.ProductCellModel

internal object MapValuesToList : (Map<String, ProductCellModel>) -> List<ProductCellModel> {
    override fun invoke(it: Map<String, ProductCellModel>): List<ProductCellModel> {
        return it.values.toList()
    }
}
