/*
 * Casts a brand-detail public node to its brand variant; other types throw ClassCastException.
 */
package app.api

import app.query.BrandDetailQuery

internal object ProductVariantNodeCaster : (BrandDetailQuery.PublicNode) -> BrandDetailQuery.AsBrand {
    override fun invoke(node: BrandDetailQuery.PublicNode): BrandDetailQuery.AsBrand {
        return node as BrandDetailQuery.AsBrand
    }
}
