/*
 * Reads the provider from the customer node. A null provider throws and sends the query stream to
 * its error handler.
 */
package di.provider

import app.query.GetCustomerProviderQuery
import com.sylatra.data.type.Provider

object ProviderExtractor : Function1<GetCustomerProviderQuery.AsCustomer, Provider> {

    override fun invoke(it: GetCustomerProviderQuery.AsCustomer): Provider {
        return it.provider!!
    }
}
