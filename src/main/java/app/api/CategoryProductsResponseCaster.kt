/*
 * Casts the public node of a products-in-category response to the category variant. Missing data
 * throws at !!, and a null or other-typed node fails the cast.
 */
package app.api

import app.query.ProductsInCategoryQuery
import com.apollographql.apollo.api.Response

internal object CategoryProductsResponseCaster : (Response<ProductsInCategoryQuery.Data>) -> ProductsInCategoryQuery.AsCategory {

    override fun invoke(response: Response<ProductsInCategoryQuery.Data>): ProductsInCategoryQuery.AsCategory {
        return response.data()!!.publicNode as ProductsInCategoryQuery.AsCategory
    }

}
