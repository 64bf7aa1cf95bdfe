/*
 * Runs product searches against the API and keeps a list of recent keywords in local preferences.
 * search maps the response to ProductSmallModel items, hands them to the CatalogSyncer, and wraps
 * them with the search text. For pages after the first, it holds the result for at least one
 * second. Results are delivered on schedulerObserve.
 */
package com.sylatra.domain

import app.api.ApiRepository
import app.cart.CatalogSyncer
import app.model.StringList
import app.model2.ProductSmallModel
import app.prefs.LocalDataSource
import app.query.SearchProductQuery
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single

class SearchUseCase(
    private val remote: dagger.Lazy<ApiRepository>,
    private val local: dagger.Lazy<LocalDataSource>,
    private val stockManager: CatalogSyncer
) : BaseUseCase() {
    fun search(text: String, limit: Int, offset: Int): Observable<SearchResult> {
        val query = SearchProductQuery.builder()
            .setSearchText(text)
            .setLimit(limit)
            .setSkip(offset)
            .build()
        // data() is unwrapped with !!, so a response without data fails the stream. Items without
        // a productSmallModel fragment are dropped. saveBankList receives the filtered list after
        // the next step has taken it.
        var result = remote.get().apolloClient.query(query)
            .map(SearchResponseListExtractor::invoke)
            .map(SearchItemsFilter::invoke)
            .doAfterSuccess {
                stockManager.saveBankList(it)
            }
            .map { list ->
                SearchResult(list, text)
            }

        val observable = when {
            // zip emits once both the request and the one-second timer are done, so a later page
            // takes the longer of the request time and 1 s. Offset 0 returns as soon as the
            // request does.
            offset > 0L -> Single.zip(
                    result,
                    Single.timer(1, TimeUnit.SECONDS),
                    { t1: SearchResult, _: Long ->
                        t1
                    }
            )
                .toObservable()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(schedulerObserve)
            else -> result.toObservable()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(schedulerObserve)
        }

        return observable
    }

    fun observeRecentSearches(): Observable<StringList> {
        return local.get().observeRecentKeywords()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(schedulerObserve)
    }

    fun saveRecentSearch(searchKeywords: StringList?, searchKey: String?) {
        // Null or blank keys are ignored, though a key is stored untrimmed. The key moves to the
        // front with no duplicate, and the list is cut to 20. For example, ["a","b"] with "b"
        // gives ["b","a"].
        if (searchKey != null &&
            searchKey.trim().isNotEmpty()) {
            var keywords = searchKeywords ?: StringList()
            keywords.remove(searchKey)
            keywords.addFirst(searchKey)
            while (keywords.size > 20) {
                keywords.removeLast()
            }
            local.get().setRecentKeywords(keywords)
        }
    }

    object SearchResponseListExtractor : Function1<com.apollographql.apollo.api.Response<SearchProductQuery.SearchData>, List<SearchProductQuery.SearchItem>> {
        override fun invoke(response: com.apollographql.apollo.api.Response<SearchProductQuery.SearchData>): List<SearchProductQuery.SearchItem> {
            val data = response.data()
            return data!!.search()
        }
    }

    object SearchItemsFilter : Function1<List<SearchProductQuery.SearchItem>, List<ProductSmallModel>> {
        override fun invoke(list: List<SearchProductQuery.SearchItem>): List<ProductSmallModel> {
            return list.mapNotNull { it.fragments().productSmallModel() }
        }
    }

    /**
     * The search text is private, so only result can be read from outside, though the text still
     * counts in equals.
     */
    data class SearchResult(
        val result: List<ProductSmallModel>,
        private val query: String
    )

    companion object

}
