/*
 * Returns the publicNodes list of a product cell response, or null when the data is absent; it
 * does not narrow the element types.
 */
package app.api

import app.query.GetProductCellModelsQuery
import com.apollographql.apollo.api.Response

internal object ProductCellEdgesExtractor : (Response<GetProductCellModelsQuery.ProductCellEdge>) -> List<GetProductCellModelsQuery.ProductCellItem>? {

    override fun invoke(result: Response<GetProductCellModelsQuery.ProductCellEdge>): List<GetProductCellModelsQuery.ProductCellItem>? {
        return result.data()?.publicNodes
    }
}
