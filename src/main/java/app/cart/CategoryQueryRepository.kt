package app.cart

import app.api.ApiRepository
import com.sylatra.data.query.GetCategoryInfoQuery
import com.sylatra.domain.BaseUseCase
import po.a_2
import pp.k_2

class CategoryQueryRepository(
        private val remote: a_2<ApiRepository>
) : BaseUseCase() {

    fun queryCategory(categoryId: String): k_2<GetCategoryInfoQuery.AsCategory> {
        val query = GetCategoryInfoQuery.builder()
                .categoryId(categoryId)
                .build()

        return remote.get()
                .apolloClient
                .query(query)
                .p { response ->
                    response.b()!!.publicNode() as GetCategoryInfoQuery.AsCategory
                }
                .z()
                .m0(subscribeScheduler)
                .X(schedulerObserve)
    }
}
