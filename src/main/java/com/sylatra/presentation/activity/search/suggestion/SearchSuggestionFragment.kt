/*
 * Shows product suggestions for the host's current search. It observes the host's search state,
 * query and result LiveData, plus a per-session reference LiveData from the host's repository. A
 * query change shows the shimmer placeholder. A result hides it and fills the adapter with product
 * items followed by one "more" item. The shown default variant ids are then stored under the view
 * model's session key, and the reference links observed for that key set each product item's
 * selected variant. Every host access goes through findHost with safe calls, so each step that
 * needs the host is skipped when no host is found.
 */
package com.sylatra.presentation.activity.search.suggestion

import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import com.sylatra.consumer.R
import com.sylatra.others.tracking.function.ViewProductDetail
import com.sylatra.widgets.ShimmerLayout
import app.configuration.WeakItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.model2.ProductSmallModel
import app.trigger2.OpenProductDetail
import app.model.product.ReferenceInfo
import app.search3.SearchPresenterContract
import app.search3.SearchResult
import app.search3.SearchState
import app.search4.ProductSearchItem
import app.search4.SearchMoreItem
import app.storage.ReferenceDao
import app.trigger.TriggerLiveData
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.VariantReferenceInfo

class SearchSuggestionFragment : BaseFragment(), WeakItemDecoration.OffsetListener, SearchMoreItem.Listener {
  private var currentQuery: String? = null
  /**
   * Wraps renderState; forwardState calls it only with non-null states.
   */
  private val stateListener: (SearchState) -> Unit by lazy {
    { state: SearchState -> renderState(state) }
  }
  private val viewModel by lazy { ViewModelProviders.of(this).get(SuggestionViewModel::class.java) }
  private val adapter by lazy { FlexibleAdapter<IFlexible<*>>(null) }
  private val topSpacing by lazy {
    resources.getDimension(R.dimen.dp_16).toInt()
  }
  private val bottomSpacing by lazy {
    resources.getDimension(R.dimen.dp_10).toInt()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The LiveData is kept in the view model, so a recreated view reuses the same session's
    // observed links instead of opening a new query.
    if (viewModel.suggestions == null) {
      viewModel.suggestions = findHost()?.suggestionRepository?.observeReferenceLinks(viewModel.sessionId)
    }
    // Only the layout manager and decoration are set here; the adapter is attached or removed in
    // renderState, depending on the state.
    requireView().findViewById<RecyclerView>(ViewIds.suggestionList).apply {
      layoutManager = LinearLayoutManager(this@SearchSuggestionFragment.context, LinearLayoutManager.VERTICAL, false)
      addItemDecoration(WeakItemDecoration(this@SearchSuggestionFragment))
    }
    // The result observer fills the adapter before any reference data is applied, because
    // applyReferenceData only touches items already in the adapter.
    observeLiveData("state", findHost()?.searchViewModel?.state, ::forwardState)
    observeLiveData("query", findHost()?.searchViewModel?.queryText, ::onQueryChanged)
    observeLiveData("result", findHost()?.searchViewModel?.result, ::onResultChanged)
    observeLiveData("referenceData", viewModel.suggestions, ::onReferenceDataChanged)
  }

  /**
   * The "more" item closes the suggestions by navigating back through the host.
   */
  override fun onMoreClicked() {
    findHost()?.navigateBack()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_search_suggestion, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun forwardState(state: SearchState?) {
    state?.let(stateListener)
  }

  private fun onQueryChanged(query: String?) {
    showLoading()
  }

  private fun onResultChanged(result: SearchResult?) {
    applyResult(result)
  }

  private fun onReferenceDataChanged(referenceData: List<VariantReferenceInfo>?) {
    applyReferenceData(referenceData)
  }

  override fun onItemOffsets(
    position: Int,
    itemCount: Int,
    topLayoutRes: Int?,
    bottomLayoutRes: Int?,
    outRect: Rect?,
    view: View?,
  ) {
    // Items with no top layout resource get the dp_16 gap on top; only items whose bottom layout
    // is item_search_result get the dp_10 gap below.
    if (topLayoutRes == null) outRect?.top = topSpacing
    if (bottomLayoutRes == R.layout.item_search_result) {
      bottomLayoutRes.let { outRect?.bottom = bottomSpacing }
    }
  }

  private fun renderState(state: SearchState?) {
    // Any other state, null included, hides the whole view and detaches the adapter; the shimmer
    // is refreshed in both branches.
    if (state == SearchState.SHOW_SUGGESTIONS) {
      view?.visibility = View.VISIBLE
      requireView().findViewById<ShimmerLayout>(ViewIds.suggestionShimmer).refresh()
      requireView().findViewById<RecyclerView>(ViewIds.suggestionList).adapter = adapter
    } else {
      view?.visibility = View.GONE
      requireView().findViewById<ShimmerLayout>(ViewIds.suggestionShimmer).refresh()
      requireView().findViewById<RecyclerView>(ViewIds.suggestionList).adapter = null
    }
  }

  // Stores the default variant ids of the shown products under this view model's session key
  private fun cacheSuggestions(products: List<ProductSmallModel>) {
    // For products whose default variants are 7 and 9, the session's references are replaced with
    // two entries for ids 7 and 9.
    val referenceIds = products.map { it.defaultVariant.id }
    findHost()?.suggestionRepository?.replaceReferences(
      viewModel.sessionId,
      referenceIds.map { ReferenceInfo(viewModel.sessionId, it) },
    )
  }

  private fun applyReferenceData(referenceData: List<VariantReferenceInfo>?) {
    // With no reference data, every product item loses its selected variant.
    if (referenceData.isNullOrEmpty()) {
      adapter.currentItems.forEach { (it as? ProductSearchItem)?.selectedVariant = null }
      return
    }
    adapter.currentItems.forEach { item ->
      (item as? ProductSearchItem)?.let {
        val variantId = it.model.defaultVariant.id
        // The first link whose reference value equals the item's default variant id wins; items
        // with no match keep their previous selection.
        val variantRef = referenceData.firstOrNull { it.reference?.value == variantId }
        variantRef?.let { data -> it.selectedVariant = data.value }
      }
    }
  }

  // The host is looked up on the parent fragment first, then the activity, then the context
  private fun findHost(): Host? {
    return parentFragment as? Host ?: activity as? Host ?: context as? Host
  }

  private fun showLoading() {
    requireView().findViewById<ShimmerLayout>(ViewIds.suggestionShimmer).visibility = View.VISIBLE
    requireView().findViewById<RecyclerView>(ViewIds.suggestionList).visibility = View.GONE
  }

  private fun applyResult(result: SearchResult?) {
    currentQuery = result?.query
    val products = result?.list
    requireView().findViewById<ShimmerLayout>(ViewIds.suggestionShimmer).visibility = View.GONE
    requireView().findViewById<RecyclerView>(ViewIds.suggestionList).visibility = View.VISIBLE
    // A null or empty result clears the list entirely, leaving out the "more" item and skipping
    // the caching step.
    if (products.isNullOrEmpty()) {
      adapter.updateDataSet(null)
    } else {
      val items = mutableListOf<IFlexible<*>>()
      // Every item receives the same full list of product and default-variant id pairs.
      val productData = products.map { OpenProductDetail.Data(it.id, it.defaultVariant.id) }
      products.forEach {
        items.add(
          ProductSearchItem(
            it,
            findHost()?.searchListener,
            productData,
            ViewProductDetail(it, "search_suggestion"),
          ),
        )
      }
      // The "more" item is always added last, after all products.
      items.add(SearchMoreItem(this))
      adapter.updateDataSet(items)
      // Caching runs on AsyncTask's background executor; the stored references come back through
      // the observed suggestions LiveData into applyReferenceData.
      AsyncTask.execute {
        cacheSuggestions(products)
      }
    }
  }

  class SuggestionViewModel : ViewModel() {
    /**
     * Stays null until the first onViewCreated asks the host repository for it.
     */
    var suggestions: LiveData<List<VariantReferenceInfo>>? = null
    // Key made of the creation time and a running counter shared by all instances
    val sessionId: String by lazy { "SearchSuggestion_${System.currentTimeMillis()}_${keyCounter++}" }
  }

  interface Host {
    val searchViewModel: SearchPresenterContract?
    val searchListener: TriggerLiveData?
    val suggestionRepository: ReferenceDao?
    fun navigateBack()
  }

  companion object {
    /**
     * Shared by all view models and incremented each time a session key is first read, so two keys
     * made in the same millisecond still differ.
     */
    private var keyCounter = 0
  }
}
