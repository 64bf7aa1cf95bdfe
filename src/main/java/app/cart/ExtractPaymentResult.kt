/*
 * Pulls the public node out of a query response; returns null when the response carries no data or
 * no node.
 */
package app.cart

import app.query.CheckProductModelQuery
import com.apollographql.apollo.api.Response

object ExtractPaymentResult :
        (Response<CheckProductModelQuery.Data>) -> CheckProductModelQuery.PublicNode? {
    override fun invoke(
            apiResponse: Response<CheckProductModelQuery.Data>): CheckProductModelQuery.PublicNode? =
            apiResponse.data()?.publicNode
}
