/*
 * Casts each node to AsProductVariant, keeping the list order; an empty list stays empty, and any
 * other node type throws ClassCastException.
 */
package app.viewmodel

import app.query.GetStockInfosQuery

internal object CastToProductVariants :
    Function1<List<GetStockInfosQuery.PublicNode>, List<GetStockInfosQuery.AsProductVariant>> {
    override fun invoke(nodes: List<GetStockInfosQuery.PublicNode>): List<GetStockInfosQuery.AsProductVariant> {
        return nodes.map { it as GetStockInfosQuery.AsProductVariant }
    }
}
