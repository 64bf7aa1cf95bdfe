/*
 * Returns the product model fragment of a full product node, throwing NullPointerException through
 * !! when that fragment is null.
 */
package app.api

import app.model2.ProductModel
import app.query.FullProductQuery

internal object ProductFromNodeMapper : (FullProductQuery.AsProduct) -> ProductModel {
    override fun invoke(node: FullProductQuery.AsProduct): ProductModel {
        return node.fragments().productModel!!
    }
}
