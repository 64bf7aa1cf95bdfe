/*
 * Shows the recent-search list while the presenter state is SHOW_HIGHLIGHTS or SHOW_RECENTS, and
 * hides the whole view otherwise. The presenter comes from the first Host found among the parent
 * fragment, activity and context. Its state and suggestions are observed from onViewCreated until
 * onDestroyView, and tapping a row sends that keyword to the host as a search.
 */
package com.sylatra.presentation.activity.search.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import ui.search.recent.SearchRecentItem
import app.search3.SearchPresenterContract
import app.search3.SearchState
import app.cart.AnalyticsEvents

class SearchRecentFragment : Fragment(), FlexibleAdapter.OnItemClickListener {
    /**
     * Looks up the view on every access and throws when no view exists, so it is usable only
     * between onCreateView and onDestroyView.
     */
    private val recyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    private val stateCallback by lazy {
        { state: SearchState ->
            when (state) {
                SearchState.SHOW_HIGHLIGHTS, SearchState.SHOW_RECENTS -> {
                    view?.visibility = View.VISIBLE
                }
                else -> {
                    view?.visibility = View.GONE
                }
            }
        }
    }
    private val adapter by lazy {
        // Starts empty, and rows arrive only from the suggestions observer.
        FlexibleAdapter<SearchRecentItem>(null, this)
    }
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
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_recent, container, false)
    }
    override fun onDestroyView() {
        findHost()?.presenter?.let {
            it.state.removeObservers(this)
            it.suggestions.removeObservers(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        findHost()?.presenter?.let {
            it.state.observe(this) { state: SearchState? ->
                state?.let { stateCallback.invoke(state) }
            }
            // Null entries are dropped before each keyword is wrapped in a row, and a null list is
            // passed to the adapter as is.
            it.suggestions.observe(this) { recents: List<String?>? ->
                adapter.updateDataSet(recents?.filterNotNull()?.map { SearchRecentItem(it) })
            }
        }
    }
    override fun onItemClick(view: View?, position: Int): Boolean {
        val recent = adapter.getItem(position)
        recent?.let {
            findHost()?.search(it.keyword)
            AnalyticsEvents.instance.logSearchSelectMostRecentList(it.keyword)
        }
        // Reports the click as consumed even when no item exists at that position.
        return true
    }
    interface Host {
        fun search(query: String?)
        val presenter : SearchPresenterContract?
    }
}
