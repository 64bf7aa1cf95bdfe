/*
 * Narrows a query node to its product form; any other node type throws ClassCastException.
 */
package app.cart

import app.query.CheckProductModelQuery

object CastPaymentResult : (CheckProductModelQuery.PublicNode) -> CheckProductModelQuery.AsProduct {
    override fun invoke(node: CheckProductModelQuery.PublicNode): CheckProductModelQuery.AsProduct =
            node as CheckProductModelQuery.AsProduct
}
