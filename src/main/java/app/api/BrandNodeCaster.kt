/*
 * Casts a brand-products public node to its product variant; any other node type throws
 * ClassCastException.
 */
package app.api

import app.query.GetBrandsProductByIdQuery

internal object BrandNodeCaster : (GetBrandsProductByIdQuery.PublicNode) -> GetBrandsProductByIdQuery.AsProduct {
    override fun invoke(node: GetBrandsProductByIdQuery.PublicNode): GetBrandsProductByIdQuery.AsProduct {
        return node as GetBrandsProductByIdQuery.AsProduct
    }
}
