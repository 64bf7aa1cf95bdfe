/*
 * Fetches one category's public info through the Apollo client and emits it as an Observable on
 * the schedulers from BaseUseCase.
 */
package app.cart

import app.api.ApiRepository
import app.query.GetCategoryInfoQuery
import com.sylatra.domain.BaseUseCase
import dagger.Lazy
import io.reactivex.Observable

class CategoryQueryRepository(
        private val remote: Lazy<ApiRepository>
) : BaseUseCase() {

    fun queryCategory(categoryId: String): Observable<GetCategoryInfoQuery.AsCategory> {
        val query = GetCategoryInfoQuery.builder()
                .setId(categoryId)
                .build()

        // The response data is force-unwrapped and cast to AsCategory. Missing data, or a node
        // that is not a category, ends the stream with an error.
        return remote.get()
                .apolloClient
                .query(query)
                .map { response ->
                    response.data()!!.publicNode() as GetCategoryInfoQuery.AsCategory
                }
                .toObservable()
                .subscribeOn(subscribeScheduler)
                .observeOn(schedulerObserve)
    }
}
