package app.viewmodel

import app.query.GetStockInfosQuery
import x1.k_2

/**
 * Returns the response data, which may be null when absent.
 */
internal object ExtractStockInfo : Function1<k_2<GetStockInfosQuery.Data>, GetStockInfosQuery.Data?> {
    override fun invoke(response: k_2<GetStockInfosQuery.Data>): GetStockInfosQuery.Data? {
        return response.b()
    }
}
