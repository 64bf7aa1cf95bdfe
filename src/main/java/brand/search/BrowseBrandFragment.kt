/*
 * Shows brand search results in a vertical list, opens brand details on tap and spaces rows by
 * layout type. Once the view exists, it observes the injected view model. Item lists are shown
 * with loadMoreItem first, a loading signal replaces the list with that item and a shimmer, and
 * errors go to handleError. It then starts a search with no query. The disposables in the three
 * private fields are disposed when the view is destroyed.
 */
package brand.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import app.brand.detail.BrandDetailFragment
import app.brand.item.BrandItem
import app.brand.item.BrandSearchItem
import app.brand.item.BrandShimmerItem
import app.configuration.WeakItemDecoration
import app.di2.InjectingFragment
import app.ext.hideKeyboard
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.main.brand.ui.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Inject
import io.reactivex.disposables.Disposable

class BrowseBrandFragment : InjectingFragment(), OnItemClickListener, WeakItemDecoration.OffsetListener, BrandSearchItem.SearchCallback {
  /**
   * Only usable between onCreateView and onDestroyView, because view!! throws when there is no
   * view.
   */
  private val recyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)

  /**
   * These three overridden properties only forward to the private fields below, so anything stored
   * through them is disposed in onDestroyView.
   */
  override var searchDisposable: Disposable?
    get() = brandDisposable
    set(value) {
      brandDisposable = value
    }

  override var itemDisposable: Disposable?
    get() = pageDisposable
    set(value) {
      pageDisposable = value
    }

  override var clearDisposable: Disposable?
    get() = retryDisposable
    set(value) {
      retryDisposable = value
    }

  private var brandDisposable: Disposable? = null
  private var pageDisposable: Disposable? = null
  private var retryDisposable: Disposable? = null
  override var layoutManager: LinearLayoutManager? = null

  private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
    FlexibleAdapter<IFlexible<*>>(null, this)
  }

  private val smallSpacing: Int by lazy { resources.getDimension(R.dimen.dp_14).toInt() }
  private val largeSpacing: Int by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
  /**
   * Kept as one lazy instance so the contains check in the items observer and updateLoadMore use
   * the same object.
   */
  private val loadMoreItem by lazy { BrandSearchItem(this) }


  interface BrowseViewModel {

    val loadingLiveData: LiveData<Boolean>

    val itemsLiveData: LiveData<List<IFlexible<*>>>

    val errorLiveData: LiveData<Throwable>

    fun search(query: String? = null)
  }

  override val presenter: BrowseViewModel
    get() = viewModel

  @Inject
  internal lateinit var viewModel: BrowseViewModel

  private fun updateItems(items: List<IFlexible<*>>) {
    adapter.updateDataSet(items)
  }

  /**
   * A false signal changes nothing; the list stays until the next items emission replaces it.
   */
  private fun updateLoadMore(loading: Boolean) {
    if (loading) {
      // This shimmer is built without a callback argument, unlike the paging shimmer the view
      // model creates.
      updateItems(listOf(loadMoreItem, BrandShimmerItem()))
    }
  }

  override fun onItemClick(view: View, position: Int): Boolean {
    val items = adapter.currentItems

    // Positions outside the current items are ignored, and so are non-brand rows, yet the click is
    // still reported as handled.
    if (position in items.indices) {
      val item = items[position]

      if (item is BrandItem) {
        BrandDetailFragment.startDetail(context, item.brandId)
      }
    }

    return true
  }

  override fun onItemOffsets(
    position: Int,
    @LayoutRes viewType: Int,
    previousType: Int?,
    nextType: Int?,
    outRect: Rect?,
    view: View?
  ) {
    // Search-item rows get largeSpacing on all four sides, the last row (nextType null) gets
    // smallSpacing above and below, and every other row gets smallSpacing below only.
    if (viewType == R.layout.brand_search_item) {
      outRect?.apply {
        left = largeSpacing
        right = largeSpacing
        top = largeSpacing
        bottom = largeSpacing
      }
    } else if (nextType == null) {
      outRect?.apply {
        top = smallSpacing
        bottom = smallSpacing
      }
    } else outRect?.bottom = smallSpacing
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.browse_brand_fragment, container, false)
  }

  override fun onDestroyView() {
    brandDisposable?.takeIf { !it.isDisposed }?.dispose()
    pageDisposable?.takeIf { !it.isDisposed }?.dispose()
    retryDisposable?.takeIf { !it.isDisposed }?.dispose()

    view?.hideKeyboard()

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val decoration = WeakItemDecoration(this)

    layoutManager = LinearLayoutManager(context, 1, false)

    recyclerView.apply {
      layoutManager = this@BrowseBrandFragment.layoutManager
      adapter = this@BrowseBrandFragment.adapter
      addItemDecoration(decoration)
    }

    viewModel.itemsLiveData.observe(this) { items ->
      val updatedItems = arrayListOf<IFlexible<*>>()

      // Adds the header only when it is missing, so it appears once, at the top.
      if (items?.contains(loadMoreItem) != true) updatedItems.add(loadMoreItem)
      items?.let(updatedItems::addAll)

      updateItems(updatedItems)
    }

    viewModel.loadingLiveData.observe(this) {
      updateLoadMore(it == true)
    }

    viewModel.errorLiveData.observe(this) {
      handleError(it)
    }

    // In the view model, a null query with no items loaded passes the repeat check, so this first
    // call fetches offset 0 even though the stored query is already null.
    viewModel.search()
  }
}
