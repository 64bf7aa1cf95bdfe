/*
 * Takes the customer node out of the provider query response. If the data is missing or the node
 * is another kind, the cast throws and the stream errors.
 */
package di.provider

import app.query.GetCustomerProviderQuery
import com.apollographql.apollo.api.Response

object CustomerExtractor : Function1<Response<GetCustomerProviderQuery.Data>, GetCustomerProviderQuery.AsCustomer> {

    override fun invoke(it: Response<GetCustomerProviderQuery.Data>): GetCustomerProviderQuery.AsCustomer {
        return it.data()?.node as GetCustomerProviderQuery.AsCustomer
    }
}
