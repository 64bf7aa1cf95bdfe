package app.api

import app.query.GetProductsInCategoryQuery
import com.apollographql.apollo.api.Response

internal object CategoryProductsResponseCaster : (Response<GetProductsInCategoryQuery.Data>) -> GetProductsInCategoryQuery.AsCategory {

    override fun invoke(response: Response<GetProductsInCategoryQuery.Data>): GetProductsInCategoryQuery.AsCategory {
        // Throws on null data and when the node is not a category.
        return response.data()!!.publicNode as GetProductsInCategoryQuery.AsCategory
    }

}
