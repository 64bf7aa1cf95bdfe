/*
 * Fetches one page of brands filtered by name. The query takes the keyword, a page size and a skip
 * offset, drops null entries from the result and uses the scheduler pair from BaseUseCase.
 */
package app.cart

import app.api.ApiRepository
import app.query.GetBrandListQuery
import com.sylatra.data.type.NameInput
import com.sylatra.domain.BaseUseCase

/**
 * The ApiRepository is resolved through dagger.Lazy, on the first fetchItems call.
 */
class SearchRepository(private val remote:dagger.Lazy<ApiRepository>):BaseUseCase(){

  fun fetchItems(keyword:String? ,resultSize:Int,position:Int):io.reactivex.Observable<List<GetBrandListQuery.Brand>>{

    val nameBuilder = NameInput.builder().name(keyword).build()
    val query = GetBrandListQuery
      .builder()
      .setWhere(nameBuilder)
      .setLimit(resultSize)
      .setSkip(position)
      .build()
    return remote.get().apolloClient.query(query)
      .map { response -> response.data()?.brands?.filterNotNull()!! }
      .toObservable()
      .subscribeOn(subscribeScheduler)
      .observeOn(schedulerObserve)
  }
}
