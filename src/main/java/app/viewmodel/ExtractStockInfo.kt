/*
 * Unwraps the Apollo response into its query data, which is null when the response carries none.
 */
package app.viewmodel

import app.query.GetStockInfosQuery
import com.apollographql.apollo.api.Response

internal object ExtractStockInfo : Function1<Response<GetStockInfosQuery.Data>, GetStockInfosQuery.Data?> {
    override fun invoke(response: Response<GetStockInfosQuery.Data>): GetStockInfosQuery.Data? {
        return response.data()
    }
}
