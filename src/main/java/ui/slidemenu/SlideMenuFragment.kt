/*
 * Shows the slide menu as a single horizontal row of snapping pages, fed by a view model's
 * LiveData. The viewModel must be assigned before the adapter is created or the view is set up,
 * because both read it and lateinit throws if it is unset. Once the view exists, the list gets
 * paging and observation, then the items are reset. Each published list replaces the adapter's
 * data, and every load-more request triggers another reset.
 */
package ui.slidemenu

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.fragment.RecyclerListFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.presentation.item.TitleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A fragment that displays the slide menu items.
 */
class SlideMenuFragment: RecyclerListFragment() {

  // The view model
  lateinit var viewModel: MenuViewModel

  override fun getProgressItem(): IFlexible<*>? = null

  override fun getFooterItems(): List<IFlexible<*>>? = null

  override fun getTitleItem(): IFlexible<*> = TitleItem()

  override fun getTopBarView(): View? = null

  override fun createLayoutManager(): RecyclerView.LayoutManager {
    // One span in horizontal orientation gives a single row that scrolls sideways.
    return GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
  }

  @Suppress("UNCHECKED_CAST")
  override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
    // The stored items are expected to be IFlexible at runtime. A value that has not been set yet
    // reaches the adapter as null.
    return FlexibleAdapter(viewModel.menuItems.value as List<IFlexible<*>>?)
  }

  override fun onLoadMore(totalCount: Int, remaining: Int) {
    // Reset the menu items
    viewModel.resetMenuItems()
  }

  private fun setupRecyclerView() {
    // Scrolling settles on one item at a time, like pages.
    PagerSnapHelper().attachToRecyclerView(getRecyclerView())

    getRecyclerView()?.apply {
      isNestedScrollingEnabled = false
    }
  }

  private fun observeMenuItems() {
    observeLiveData("loadSlideMenuItems", viewModel.menuItems) { updateAdapter(it) }
  }

  @Suppress("UNCHECKED_CAST")
  private fun updateAdapter(menuItems: List<Any>) {
    // Does nothing while the adapter is null.
    adapter?.updateDataSet(menuItems as List<IFlexible<*>>)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Set up the list and observe its items
    setupRecyclerView()
    observeMenuItems()

    // Prepare first menu items
    viewModel.resetMenuItems()
  }

  interface MenuViewModel {

    val menuItems: LiveData<List<Any>>

    fun resetMenuItems()
  }
}
