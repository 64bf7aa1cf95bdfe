/*
 * Shows one tab's list, with its behaviour supplied by a view model picked through the fragment
 * arguments. newInstance stores the view model class, and the first access looks it up in the
 * injected map to get an instance. onViewCreated builds a FlexibleAdapter from the view model's
 * current items and observes login state and items. If the view model also implements
 * PagingHandler, it adds endless scrolling. Non-paging view models replace the whole list through
 * applyItems, while paging ones deliver pages through handleLoadMoreResult. Lifecycle callbacks
 * forward register, attach, detach and unregister calls to the view model.
 */
package app.fragment.base

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import javax.inject.Provider
import app.di2.InjectingFragment
import eu.davidea.flexibleadapter.items.IFlexible
import app.product.list.FavoriteItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.io.Serializable
import javax.inject.Inject

class TabListChildFragment : InjectingFragment(), FlexibleAdapter.OnItemClickListener,
  FlexibleAdapter.EndlessScrollListener, WeakItemDecoration.OffsetListener {
  /**
   * An optional capability of the view model. Returning true consumes the click, and a view model
   * without it never consumes one.
   */
  interface ItemClickHandler {
    fun onItemClick(fragment: Fragment, position: Int): Boolean
  }

  /**
   * When the view model implements this, endless scrolling feeds the adapter and applyItems
   * ignores the items LiveData.
   */
  interface PagingHandler {
    fun onLoadMore(position: Int)

    fun onItemRangeChanged(positionStart: Int, itemCount: Int)

    val loadingItem: IFlexible<*>

    fun onItemsLoaded()

    val itemsLiveData: LiveData<List<IFlexible<*>>>

    val pageSize: Int
  }

  companion object Factory {
    /**
     * The class must be a key of the injected viewModels map, or viewModel resolves to null and
     * every forwarded call becomes a no-op.
     */
    fun newInstance(jClass: Class<out TabListChildViewModel>, data: Serializable? = null): TabListChildFragment {
      val arguments = Bundle()
      arguments.putSerializable("J_CLASS_VIEW_MODEL", jClass)
      arguments.putSerializable("DATA", data)
      val fragment = TabListChildFragment()
      fragment.arguments = arguments
      return fragment
    }
  }

  @Inject
  lateinit var viewModels: @JvmSuppressWildcards Map<Class<*>, Provider<TabListChildViewModel>>

  /**
   * Both lazies resolve on first use, which must come after injection has filled viewModels.
   */
  private val viewModelClass: Class<*>? by lazy { arguments?.getSerializable("J_CLASS_VIEW_MODEL") as? Class<*> }
  private val viewModel: TabListChildViewModel? by lazy { viewModels[viewModelClass]?.get() }
  private val itemSpacing: Int by lazy { resources.getDimension(R.dimen.dp_18_5).toInt() }

  /**
   * Guards setUserVisibleHint, which the framework can call before the view exists.
   */
  private var viewCreated: Boolean = false
  var adapter: FlexibleAdapter<IFlexible<*>>? = null
    private set

  private fun applyItems(items: List<IFlexible<*>>?) {
    if (viewModel is PagingHandler) {
      return// Already handled in paging callback
    }
    // Items arriving before onViewCreated are dropped here, but the adapter is later seeded from
    // items.value.
    val adapter = adapter ?: return
    adapter.updateDataSet(items)
    // The nested scroll view holds the empty state, so a null or empty list shows it and any item
    // hides it.
    if (items?.isNotEmpty() == true) {
      view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        ?.setVisibility(View.GONE)
    } else {
      view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        ?.setVisibility(View.VISIBLE)
    }
  }

  override fun onItemClick(view: View, position: Int): Boolean {
    return (viewModel as? ItemClickHandler)?.onItemClick(this, position) == true
  }

  /**
   * The adapter calls this when endless scrolling ends. It forwards the count and then sets the
   * empty view from what the adapter holds.
   */
  override fun noMoreLoad(newItemsSize: Int) {
    (viewModel as? PagingHandler)?.onLoadMore(newItemsSize)
    // The empty view is shown only while the adapter holds no items
    if (adapter?.currentItems?.isNotEmpty() == true) {
      view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        ?.setVisibility(View.GONE)

    } else {
      view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        ?.setVisibility(View.VISIBLE)
    }

  }

  /**
   * Forwards the adapter's lastPosition and currentPage unchanged to onItemRangeChanged.
   */
  override fun onLoadMore(lastPosition: Int, currentPage: Int) {
    (viewModel as? PagingHandler)?.onItemRangeChanged(lastPosition, currentPage)
  }

  /**
   * Runs for every non-null page emitted by itemsLiveData. A non-empty page reveals the spacing
   * view of the first FavoriteItem before the page reaches the adapter.
   */
  private fun handleLoadMoreResult(items: List<IFlexible<*>>?) {
    val adapter = adapter ?: return
    if (items?.isNotEmpty() == true) {
      // This still reflects the items from before the new page, because onLoadMoreComplete runs
      // afterwards.
      val finalItems = adapter.getCurrentItems()
      val favoriteItem =
        finalItems.asSequence().filterIsInstance(FavoriteItem::class.java)
          .firstOrNull()
      favoriteItem?.getItemView()?.findViewById<View>(R.id.spacing_last_view)?.setVisibility(View.VISIBLE)
    }
    adapter.onLoadMoreComplete(items)
  }

  override fun onItemOffsets(
    position: Int,
    viewType: Int,
    previousViewType: Int?,
    nextViewType: Int?,
    outRect: Rect?,
    view: View?
  ) {
    // Only a favorite item directly followed by a back-in-stock header gets extra bottom space
    // (itemSpacing), and every other pair keeps the default offsets.
    when (viewType) {
      R.layout.favorite_item -> {
        when (nextViewType) {
          R.layout.back_in_stock_header_item -> {
            outRect?.bottom = itemSpacing
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.tab_list_child_fragment, container, false)
  }

  /**
   * Observers are removed and the view model unregistered before super tears the view down.
   */
  override fun onDestroyView() {
    (viewModel as? PagingHandler)?.itemsLiveData?.removeObservers(this)
    viewModel?.loadState?.removeObservers(this)
    viewModel?.items?.removeObservers(this)
    viewModel?.emptyState?.removeObservers(this)
    viewModel?.unregisterView(this)
    super.onDestroyView()
  }

  override fun onPause() {
    // Detach runs before super.onPause and attach after super.onResume, so the view model only
    // sees the fragment while it is active.
    viewModel?.detachView(this)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    viewModel?.onAttachView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewCreated = true
    // The initial data is whatever items holds now, which may be null.
    val adapter = FlexibleAdapter(viewModel?.items?.value, this).apply {
      setUnlinkAllItemsOnRemoveHeaders(true)
      setDisplayHeadersAtStartUp(true)
      setStickyHeaders(true)
    }
    (viewModel as? PagingHandler)?.let { handler ->
      adapter.setEndlessScrollListener(this, handler.loadingItem)
      // The loading item shows immediately and the empty view stays hidden until noMoreLoad knows
      // whether any items exist.
      adapter.setLoadingMoreAtStartUp(true)
      adapter.setEndlessPageSize(handler.pageSize)
      view.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        ?.setVisibility(View.GONE)
      handler.itemsLiveData.observe(viewLifecycleOwner) {
        it?.let { data ->
          handleLoadMoreResult(data)
          handler.onItemsLoaded()
        }
      }
    }
    view.findViewById<RecyclerView>(R.id.list).apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@TabListChildFragment.context, RecyclerView.VERTICAL, false)
      setAdapter(adapter)
      // The decoration reports each item's offsets back to onItemOffsets through this fragment.
      addItemDecoration(WeakItemDecoration(this@TabListChildFragment))
    }
    // The adapter is published only after configuration, so applyItems never works with a
    // half-built adapter.
    this.adapter = adapter

    viewModel?.titleRes?.let {
      view.findViewById<TextView>(R.id.title).setText(it)
    }
    viewModel?.registerView(this)
    viewModel?.loadState?.observe(viewLifecycleOwner) {
      // INVISIBLE keeps the layout space. A null user counts as unauthenticated.
      this@TabListChildFragment.view?.visibility =
        if (it?.isAuthenticated() == true) View.VISIBLE else View.INVISIBLE
    }


    viewModel?.items?.observe(viewLifecycleOwner) {
      applyItems(it)
    }


  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Visibility changes that happen before the view is created are not forwarded.
    if (viewCreated) {
      viewModel?.onUserVisibleChanged(this, isVisibleToUser)
    }
  }
}
