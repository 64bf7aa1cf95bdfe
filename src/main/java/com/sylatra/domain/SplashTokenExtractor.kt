/*
 * Returns the response's node cast to AsCustomer; missing data, a null node or a node of another
 * type gives null.
 */
package com.sylatra.domain

import app.query.GetCustomerQuery
import com.apollographql.apollo.api.Response

internal object SplashTokenExtractor : (Response<GetCustomerQuery.Data>) -> GetCustomerQuery.AsCustomer? {
    override fun invoke(dataResponse: Response<GetCustomerQuery.Data>): GetCustomerQuery.AsCustomer? {
        return dataResponse.data()?.node() as? GetCustomerQuery.AsCustomer
    }
}
