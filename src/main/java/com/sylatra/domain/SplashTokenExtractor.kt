package com.sylatra.domain

import app.query.GetCustomerQuery
import x1.k_2

/**
 * Returns null when the node is missing or is not a customer.
 */
internal object SplashTokenExtractor : (k_2<GetCustomerQuery.Data>) -> GetCustomerQuery.AsCustomer? {
    override fun invoke(dataResponse: k_2<GetCustomerQuery.Data>): GetCustomerQuery.AsCustomer? {
        return dataResponse.b()?.node() as? GetCustomerQuery.AsCustomer
    }
}
