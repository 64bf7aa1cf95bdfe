/*
 * Casts a full product public node to its product variant; other types throw ClassCastException.
 */
package app.api

import app.query.FullProductQuery

internal object ProductsNodeCaster : (FullProductQuery.PublicNode) -> FullProductQuery.AsProduct {
    override fun invoke(node: FullProductQuery.PublicNode): FullProductQuery.AsProduct {
        return node as FullProductQuery.AsProduct
    }
}
