/*
 * Pages brand search results from the repository into a list of adapter items, ten at a time.
 * search stores the query, clears the items and fetches offset 0. Each successful page is
 * appended; a full page is followed by a shimmer item whose binding calls onBindShimmer to fetch
 * the next page at offset items.size. The loading flag stops a second fetch while one is running,
 * and every new fetch disposes the previous subscription.
 */
package brand.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.brand.item.BrandItem
import app.brand.item.BrandShimmerItem
import app.cart.SearchRepository
import app.query.GetBrandListQuery
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable

class BrandSearchViewModel(
  private val useCase: SearchRepository
) : ViewModel(), BrowseBrandFragment.BrowseViewModel, BrandShimmerItem.ShimmerCallback {

  companion object {
    private const val PAGE_SIZE = 10
  }

  private var query: String? = null
  private var loading = false
  private var disposable: Disposable? = null
  /**
   * Holds only the brand items, never the shimmer, so its size is the offset for the next page,
   * e.g. 20 after two full pages.
   */
  private val items = arrayListOf<IFlexible<*>>()
  override val errorLiveData = MutableLiveData<Throwable>()

  override val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
  override val itemsLiveData: MutableLiveData<List<IFlexible<*>>> = MutableLiveData()


  init {
    loadingLiveData.value = true
  }

  private fun appendItems(searchedItems: List<GetBrandListQuery.Brand>) {
    val newItems = arrayListOf<IFlexible<*>>()

    newItems.addAll(items)

    val filterItems = searchedItems.map { BrandItem(it) }

    newItems.addAll(filterItems)
    items.addAll(filterItems)

    // A full page means more results may exist: 10 results add a shimmer and keep paging, while 7
    // end it.
    if (filterItems.size == PAGE_SIZE) {
      newItems.add(BrandShimmerItem(this))
    }

    itemsLiveData.value = newItems
  }


  private fun postError(error: Throwable) {
    errorLiveData.value = error
  }

  private fun fetchPage(query: String?, limit: Int, offset: Int) {
    loading = true
    // Without this, a page still pending from an earlier query could append stale brands after a
    // new search has cleared the items.
    disposable?.takeIf { !it.isDisposed }?.dispose()

    disposable = useCase.fetchItems(query ?: "", limit, offset)
      .subscribe({
        appendItems(it)

        loading = false
        loadingLiveData.value = false
      }, {
        postError(it)
        // Loaded brands are redrawn without a trailing shimmer, so paging stops until a new search.
        appendItems(emptyList())

        loading = false
        loadingLiveData.value = false
      })
  }

  override fun onBindShimmer() {
    if (!loading) fetchPage(query, PAGE_SIZE, items.size)
  }

  override fun search(query: String?) {
    // A repeated query is ignored unless it is blank and nothing is loaded yet
    if (this.query == query && (items.size != 0 || !query.isNullOrEmpty())) return

    this.query = query
    items.clear()
    loadingLiveData.value = true

    fetchPage(query, PAGE_SIZE, 0)
  }
}
