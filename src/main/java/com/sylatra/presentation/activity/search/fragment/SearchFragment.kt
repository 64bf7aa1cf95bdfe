/*
 * Hosts the search screen and serves as host for its child search fragments, handing them parts of
 * the injected presenter. Searches and back navigation from the children are forwarded upward to
 * whichever ancestor implements Host. On view creation it observes presenter errors and runs any
 * query passed in the activity intent, repeating that when the fragment becomes visible.
 */
package com.sylatra.presentation.activity.search.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.board2.BoardFragment
import app.board2.SpacingDecorator
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.search.recent.SearchRecentFragment
import com.sylatra.presentation.activity.search.result.SearchNotFoundFragment
import com.sylatra.presentation.activity.search.result.SearchResultFragment
import com.sylatra.presentation.activity.search.suggestion.SearchSuggestionFragment
import app.configuration.WeakItemDecoration
import app.di2.InjectingFragment
import javax.inject.Inject
import app.search3.SearchPresenterContract

class SearchFragment : InjectingFragment(), BoardFragment.KeywordListener, SearchRecentFragment.Host, SearchSuggestionFragment.Host,
    SearchResultFragment.ResultHost, WeakItemDecoration.OffsetListener {
    @Inject
    override lateinit var presenter: SearchPresenterContract
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Checks the parent fragment first, then the activity, then the context, and returns the first
     * Host found or null. When none matches, callers silently do nothing.
     */
    private fun findHost(): Host? {
        var host = if (parentFragment is Host) parentFragment as Host else null
        if (host == null) {
            host = if (activity is Host) activity as Host else null
            if (host == null) {
                host = if (context is Host) context as Host else null
            }
        }
        return host
    }
    override val suggestionRepository get() = presenter.repository
    override fun onKeywordSubmitted(keyword: String?) {
        search(keyword)
    }
    override fun getRouterProvider(): SearchNotFoundFragment.RouterProvider? {
        return findHost()?.getRouterProvider()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }
    override fun search(query: String?) {
        findHost()?.search(query)
    }
    override val searchListener get() = presenter.trigger
    override fun getCommunicator() = presenter.communicator
    override fun getProductManager() = presenter.manager
    override val searchViewModel get() = presenter
    override fun getTrigger() = presenter.trigger
    override fun getReferenceDao() = presenter.repository
    /**
     * The observers were registered with this fragment as owner, so they are removed here along
     * with the view.
     */
    override fun onDestroyView() {
        presenter.state.removeObservers(this)
        presenter.error.removeObservers(this)
        super.onDestroyView()
    }
    override fun navigateBack() {
        findHost()?.navigateBack()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.error.observe(this) { throwable ->
            throwable?.let {
                this.handleError(it)
                // Clearing the error after handling it keeps the same error from being handled
                // again on a later notification.
                presenter.clearError()
            }
        }
        // Posting defers the check until the fragment is attached and shown. If it is not visible
        // by then, the query waits for setUserVisibleHint.
        mainHandler.post {
            if (userVisibleHint && isVisible && activity != null) {
                activity!!.intent?.getStringExtra("1")
                    ?.let { query ->
                        search(query)
                    }
            }
        }
    }
    /**
     * Spacing depends only on position and view type, so section and sectionType are ignored.
     */
    override fun onItemOffsets(section: Int, position: Int, sectionType: Int?, viewType: Int?, outRect: Rect?, view: View?) {
        SpacingDecorator.applyItemSpacing(
            position,
            viewType,
            outRect,
            view)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs the intent query each time the fragment becomes visible to the user while its view
        // is shown, so the same search can repeat.
        if (isVisibleToUser && isVisible && activity != null) {
            activity?.intent?.getStringExtra("1")
                ?.let { query ->
                    search(query)
                }
        }
    }
    /** The search input that shows a query and submits it. */
    interface SubmitListener {
        fun setQuery(queryString: String?)
        fun submitSearch()
    }

    interface Host {
        fun getRouterProvider(): SearchNotFoundFragment.RouterProvider?
        fun navigateBack()
        fun search(query: String?)
    }

}
