/*
 * Returns the recentOrderProducts2 list from a recent-order response, or null when the response
 * carries no data.
 */
package app.api

import app.query.RecentOrderProductsQuery
import com.apollographql.apollo.api.Response

internal object MenuItemsExtractor : (Response<RecentOrderProductsQuery.Data>) -> List<RecentOrderProductsQuery.RecentOrderProduct>? {

    override fun invoke(result: Response<RecentOrderProductsQuery.Data>): List<RecentOrderProductsQuery.RecentOrderProduct>? {
        return result.data()?.recentOrderProducts2
    }
}
