/*
 * Reads the node from a customer status query response and keeps it only when it is the AsCustomer
 * variant, so missing data or another node type gives null.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.apollographql.apollo.api.Response as ApiResponse
import app.query.GetCustomerStatusQuery

internal object ExtractCustomerStatus :
    (ApiResponse<GetCustomerStatusQuery.Data>) -> GetCustomerStatusQuery.AsCustomer? {
    override fun invoke(it: ApiResponse<GetCustomerStatusQuery.Data>): GetCustomerStatusQuery.AsCustomer? =
        it.data()?.node() as? GetCustomerStatusQuery.AsCustomer
}
