/*
 * Casts the public node of a category query response to the category variant; null data, a null
 * node or another type throws.
 */
package app.api

import app.query.GetCategoryQuery
import com.apollographql.apollo.api.Response

internal object CategoryDetailCaster : (Response<GetCategoryQuery.Data>) -> GetCategoryQuery.AsCategory {
    override fun invoke(
        response: Response<GetCategoryQuery.Data>
    ): GetCategoryQuery.AsCategory {
        return response.data()?.publicNode as GetCategoryQuery.AsCategory
    }
}
