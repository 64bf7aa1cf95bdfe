package di.provider

import app.query.GetCustomerProviderQuery
import x1.ApiResponse

object CustomerExtractor : Function1<ApiResponse<GetCustomerProviderQuery.Data>, GetCustomerProviderQuery.AsCustomer> {

    override fun invoke(it: ApiResponse<GetCustomerProviderQuery.Data>): GetCustomerProviderQuery.AsCustomer {
        // The cast fails if the node is missing or is not a customer, failing the fetch into its
        // error logger.
        return it.data?.node() as GetCustomerProviderQuery.AsCustomer
    }
}
