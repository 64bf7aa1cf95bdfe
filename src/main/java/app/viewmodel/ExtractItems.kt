/*
 * Pulls the publicNodes list straight out of the stock-info query data.
 */
package app.viewmodel

import app.query.GetStockInfosQuery

internal object ExtractItems : Function1<GetStockInfosQuery.Data, List<GetStockInfosQuery.PublicNode>> {
    override fun invoke(data: GetStockInfosQuery.Data): List<GetStockInfosQuery.PublicNode> {
        return data.publicNodes
    }
}
