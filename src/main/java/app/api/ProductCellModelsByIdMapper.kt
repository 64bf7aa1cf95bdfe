/*
 * Indexes product cell models by id in an ArrayMap; when an id repeats, the later model in the
 * list replaces the earlier one.
 */
package app.api

import androidx.collection.ArrayMap
import app.model2.ProductCellModel

internal object ProductCellModelsByIdMapper : (List<ProductCellModel>) -> Map<String, ProductCellModel> {

    override fun invoke(
        models: List<ProductCellModel>,
    ): Map<String, ProductCellModel> {
        return ArrayMap<String, ProductCellModel>().apply {
            models.forEach { model ->
                this[model.id] = model
            }
        }
    }
}
