package app.cart

import app.query.CheckProductModelQuery
import x1.k_2

object ExtractPaymentResult :
        (k_2<CheckProductModelQuery.Data>) -> CheckProductModelQuery.PublicNode? {
    /**
     * Yields null when the response has no data or no publicNode.
     */
    override fun invoke(
            apiResponse: k_2<CheckProductModelQuery.Data>): CheckProductModelQuery.PublicNode? =
            apiResponse.b()?.publicNode()
}
