/*
 * Returns true only when the customer's status equals CustomerStatus.INITIATED, so any other
 * value, including null, gives false.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.sylatra.data.type.CustomerStatus
import app.query.GetCustomerStatusQuery

internal object IsInitiatedStatus : (GetCustomerStatusQuery.AsCustomer) -> Boolean {
    override fun invoke(it: GetCustomerStatusQuery.AsCustomer): Boolean =
        it.status() == CustomerStatus.INITIATED
}
