/*
 * Casts a product-group public node to its product group variant; other node types throw
 * ClassCastException.
 */
package app.api

import app.query.GetProductGroupByIdQuery

internal object ProductNodeCaster : (GetProductGroupByIdQuery.PublicNode) -> GetProductGroupByIdQuery.AsProductGroup {

    override fun invoke(node: GetProductGroupByIdQuery.PublicNode): GetProductGroupByIdQuery.AsProductGroup {
        return node as GetProductGroupByIdQuery.AsProductGroup
    }
}
