/*
 * Shows a vertical list of address suggestions filtered by search text from an optional
 * SuggestionSource, and reports taps back to that source. onViewCreated creates the adapter, binds
 * it to the recycler view and registers the fragment as its click listener. It then observes the
 * source's text for the lifetime of the view. Empty text hides the list, and any other text
 * filters the adapter and shows the list. When the view is destroyed, the source's search is
 * cleared and the views map is emptied.
 */
package address2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.model.PlaceAddress
import app.di2.BaseFragment
import com.sylatra.consumer.R

/**
 * With no source the search text is never observed, so the list is never filtered.
 */
class SuggestAddressFragment(private val source: SuggestionSource? = null) : BaseFragment(), AddressSuggestAdapter.OnSuggestClickListener {

    val views = mutableMapOf<Int, View>()
    private var adapter: AddressSuggestAdapter? = null

    override fun onPlaceSelected(address: PlaceAddress) {
        // Without a source the pick is dropped.
        source?.onAddressSelected(address)
    }

    fun clearViews() {
        views.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.suggest_address_fragment, container, false)
    }

    /**
     * The source is told to clear its search before the view is torn down.
     */
    override fun onDestroyView() {
        source?.clearSearch()
        super.onDestroyView()
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each created view, so it never outlives that view.
        adapter = AddressSuggestAdapter(context)

        view.findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter
        adapter?.notifyDataSetChanged()
        adapter?.setClickListener(this)

        // Suggestions are only shown while there is search text to filter by
        source?.searchText?.observe(viewLifecycleOwner, { text ->
            if (text.isNullOrEmpty()) {
                // Both null and "" count as empty, so a cleared search field hides the list
                // instead of showing stale matches.
                view.findViewById<RecyclerView>(ViewIds.recyclerView)!!.visibility = View.GONE
            } else {
                // The filter runs before the list becomes visible, so the shown rows match the
                // typed text.
                adapter?.filter?.filter(text)
                view.findViewById<RecyclerView>(ViewIds.recyclerView)!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The host supplies the search text, receives picked addresses, and is told to clear its
     * search when the list view goes away.
     */
    interface SuggestionSource {
        fun onAddressSelected(address: PlaceAddress)
        val searchText: LiveData<String>
        fun clearSearch()
    }
}
