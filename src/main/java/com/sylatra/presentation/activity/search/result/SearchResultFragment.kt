/*
 * Displays search results in a two-column product grid, driven entirely by LiveData exposed
 * through a ResultHost presenter. A query change shows the shimmer placeholder, a result replaces
 * the grid items or shows the not-found child fragment, and the state toggles the whole view and
 * attaches or detaches the adapter. After each non-empty result the default variant ids are
 * written to a reference DAO under the suggestion session id. The same session's observed
 * references then feed stock info back into the product items. The fragment also serves as
 * SearchHost for its not-found child by forwarding to its own host.
 */
package com.sylatra.presentation.activity.search.result

import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.presentation.activity.search.suggestion.SearchSuggestionFragment
import com.sylatra.widgets.ShimmerLayout
import app.communicator.FragmentCommunicator
import decoration.SpacingItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.home.items.ActionListener
import eu.davidea.flexibleadapter.items.IFlexible
import app.model2.ProductSmallModel
import app.trigger2.OpenProductDetail
import app.presentation.item.ProductItem
import app.model.product.ReferenceInfo
import app.data.model.VariantReferenceInfo
import app.search3.SearchPresenterContract
import app.search3.SearchResult
import app.search3.SearchState
import app.cart.AnalyticsEvents
import app.cart.CartViewModel as ProductManager
import app.shimmer.search.SearchShimmerItem
import app.storage.ReferenceDao
import app.trigger.TriggerLiveData
import com.sylatra.consumer.R.id as ViewIds
import java.lang.ref.WeakReference

class SearchResultFragment : BaseFragment(),
    FlexibleAdapter.OnItemClickListener, SearchShimmerItem.ShimmerCallback, SearchNotFoundFragment.SearchHost {
    private val stateListener: (SearchState) -> Unit by lazy {
        { state: SearchState -> renderState(state) }
    }

    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        // The adapter is created once per fragment instance and reused across view recreation;
        // this fragment receives item clicks.
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    private val screenWidth by lazy {
        val point = Point()
        val display = activity?.windowManager?.defaultDisplay
        display?.getSize(point)
        point.x
    }

    private val notFoundFragment by lazy {
        childFragmentManager.findFragmentById(R.id.fmNotFound) as? SearchNotFoundFragment
    }
    private val itemWidth by lazy {
        resources.getDimension(R.dimen.size_item_product_width).toInt()
    }
    /**
     * Gap left when two items share the screen width, split into three: e.g. a 1080 px screen with
     * 480 px items gives (1080 - 960) / 3 = 40 px.
     */
    private val spacing by lazy {
        (screenWidth - itemWidth * 2) / 3
    }
    /**
     * Scoped to this fragment, so the session id and suggestions LiveData outlive view recreation
     * and configuration changes.
     */
    private val suggestionViewModel by lazy {
        ViewModelProviders.of(this).get(SearchSuggestionFragment.SuggestionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_final, container, false)
    }

    override fun onDestroyView() {
        // Removes every observer registered with this fragment as owner on the presenter's three
        // LiveData, so a recreated view does not get duplicate callbacks.
        host?.presenter?.apply {
            state.removeObservers(this@SearchResultFragment)
            queryText.removeObservers(this@SearchResultFragment)
            result.removeObservers(this@SearchResultFragment)
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val adapter: FlexibleAdapter<*>? =
            requireView().findViewById<RecyclerView>(ViewIds.rvResult).adapter as? FlexibleAdapter<*>
        // Each time the screen resumes, items that implement ActionListener are told to refresh,
        // for example after returning from product detail.
        adapter?.currentItems?.forEach {
            if (it is ActionListener) {
                it.onRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reference LiveData is created only once per ViewModel; later views reuse it instead
        // of asking the DAO again.
        if (suggestionViewModel.suggestions == null) {
            val suggestions = host?.getReferenceDao()?.observeReferenceLinks(suggestionViewModel.sessionId)
            suggestionViewModel.suggestions = suggestions
        }

        // Half the gap goes into the grid's padding and half into the decoration's edge spacing,
        // e.g. 20 px each for a 40 px gap, so outer edges add up to the full gap.
        val dp8 = spacing / 2
        val rvResult: RecyclerView = requireView().findViewById(ViewIds.rvResult)
        rvResult.layoutManager = createLayoutManager()
        rvResult.setPadding(dp8, dp8, dp8, dp8)
        rvResult.addItemDecoration(createItemDecoration())

        val host = host
        observeLiveData("state", host?.presenter?.state) {
            // A null state is ignored rather than hiding the view.
            it ?: return@observeLiveData

            stateListener(it)
        }
        observeLiveData("query", host?.presenter?.queryText) {
            showLoading()
        }
        observeLiveData("result", host?.presenter?.result) {
            applyResult(it)
        }
        observeLiveData("referenceData", suggestionViewModel.suggestions) {
            applyVariantReferences(it)
        }
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
            // Gives product items one column and any other item the full row.
            spanSizeLookup = ProductSpanSizeLookup(adapter)
        }
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        val spacing = spacing
        return SpacingItemDecoration.Builder()
            .setSpacing(spacing, false)
            .setEdgeSpacing(spacing / 2)
            .build()
    }

    private fun showLoading() {
        requireView().findViewById<ShimmerLayout>(ViewIds.shimmerLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.rvResult).visibility = View.GONE
        notFoundFragment?.updateState(View.GONE, null)
    }

    private fun applyResult(result: SearchResult?) {
        val items = result?.list
        requireView().findViewById<ShimmerLayout>(ViewIds.shimmerLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.rvResult).visibility = View.VISIBLE
        // Null list, null result and empty list all take this branch; the query from the result,
        // possibly null, goes to the subtitle and analytics.
        if (items.isNullOrEmpty()) {
            adapter.updateDataSet(null)
            notFoundFragment?.updateState(View.VISIBLE, result?.query)
            AnalyticsEvents.instance.logSearchNoResult(result?.query)
        } else {
            val newItems = result?.newList
            val newElements: MutableList<IFlexible<*>> = mutableListOf()
            // Every product item receives the full list of id and default-variant pairs for this
            // result, not just its own.
            val pairs = items.map { OpenProductDetail.Data(it.id, it.defaultVariant.id) }
            val host = host
            items.forEach {
                newElements.add(
                    ProductItem(
                        group = pairs,
                        model = it,
                        clickEvents = host?.getTrigger(),
                        cart = host?.getProductManager()
                    )
                )
            }
            // Append a shimmer item when the latest page is full
            if (newItems?.size == 10) {
                newElements.add(SearchShimmerItem(this))
            }
            adapter.updateDataSet(newElements)
            notFoundFragment?.updateState(View.GONE, result?.query)

            // The DAO write runs on a background thread; the list passed is the full result, not
            // only the latest page.
            AsyncTask.execute {
                cacheSuggestions(items)
            }
        }
    }

    private fun cacheSuggestions(items: List<ProductSmallModel>) {
        val ids = items.map { it.defaultVariant.id }
        // Uses the same session id as observeReferenceLinks in onViewCreated, tying these writes
        // to the suggestions LiveData read in applyVariantReferences.
        host?.getReferenceDao()
            ?.replaceReferences(
                suggestionViewModel.sessionId,
                ids.map { ReferenceInfo(suggestionViewModel.sessionId, it) })
    }

    private fun applyVariantReferences(data: List<VariantReferenceInfo>?) {
        // Without reference data, clear the stock info of every product item
        if (data.isNullOrEmpty()) {
            adapter.currentItems.forEach {
                if (it is ProductItem) {
                    it.stockInfo = null
                }
            }
            return
        }

        // Items are matched on their default variant id, and the first matching reference wins; an
        // item with no match keeps its previous stock info.
        adapter.currentItems.forEach {
            if (it is ProductItem) {
                val variantId = it.model.defaultVariant.id
                val info = data.firstOrNull { it2 -> it2.reference?.value == variantId }
                if (info != null) it.stockInfo = info.value
            }
        }
    }

    private fun renderState(state: SearchState) {
        // Only SHOW_RESULTS shows the view and attaches the adapter; every other state hides it
        // and detaches the adapter.
        if (state == SearchState.SHOW_RESULTS) {
            view?.visibility = View.VISIBLE
            requireView().findViewById<ShimmerLayout>(ViewIds.shimmerLayout).refresh()

            val rvResult: RecyclerView = requireView().findViewById(ViewIds.rvResult)
            rvResult.adapter = adapter
        } else {
            view?.visibility = View.GONE
            requireView().findViewById<ShimmerLayout>(ViewIds.shimmerLayout).refresh()

            val rvResult: RecyclerView = requireView().findViewById(ViewIds.rvResult)
            rvResult.adapter = null
        }
    }

    override fun onShimmerDone() {
        val host = host
        // Called back by the trailing shimmer item; it asks the presenter to clear its error.
        host?.presenter?.clearError()
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val productItem = adapter.getItem(position) as? ProductItem
        if (productItem != null) {
            // The index is taken among product items only, so non-product items such as the
            // shimmer are excluded; an item missing from the list falls back to index 0.
            val listOfIds = adapter.currentItems.filterIsInstance<ProductItem>().map { it.model.id }
            var index = listOfIds.indexOf(productItem.model.id)
            if (index < 0) {
                index = 0
            }

            val host = host
            // The detail screen gets every product id in the grid, a same-size list of nulls and
            // the current query text as the product name.
            host?.getCommunicator()?.register(
                ProductDetailActivity.createIntent(
                    index,
                    listOfIds,
                    listOfIds.map { null },
                    productInfo = ViewProductDetail(productItem.model, "search_result"),
                    productName = host?.presenter?.queryText?.value
                )
            )
        }
        // The click is always reported as handled, even when the item is not a product.
        return true
    }

    /**
     * Resolved on every access in the same order as the not-found fragment: parent fragment,
     * activity, then context.
     */
    private val host get() = parentFragment as? ResultHost
        ?: activity as? ResultHost
        ?: context as? ResultHost

    private class ProductSpanSizeLookup(adapter: FlexibleAdapter<IFlexible<*>>) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Held weakly so the layout manager does not keep the adapter alive; once it is cleared,
         * every position spans one column.
         */
        private val adapterRef = WeakReference(adapter)

        override fun getSpanSize(position: Int): Int {
            val adapter = adapterRef.get()
            return if (adapter != null) {
                val item = adapter.getItem(position)
                // Null or product items take one of the two columns; any other item, such as the
                // shimmer, fills the row.
                if (item == null || item is ProductItem) 1 else 2
            } else 1
        }
    }

    override fun getRouterProvider(): SearchNotFoundFragment.RouterProvider? {
        // The not-found child finds this fragment as its parent SearchHost, and the request is
        // passed on to this fragment's own host.
        return host?.getRouterProvider()
    }

    /**
     * Supplies everything the results screen depends on: the presenter's LiveData, the cart and
     * click trigger for product items, the reference DAO, and navigation communicators.
     */
    interface ResultHost {
        fun getProductManager(): ProductManager
        fun getTrigger(): TriggerLiveData
        val presenter: SearchPresenterContract?
        fun getReferenceDao(): ReferenceDao?
        fun getCommunicator(): FragmentCommunicator
        fun getRouterProvider(): SearchNotFoundFragment.RouterProvider?
    }
}
