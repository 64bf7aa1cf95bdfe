/*
 * Shows place suggestions from a live data source supplied by the host in a vertical list, and
 * reports the tapped suggestion back to the host. The host must be set before the view is created.
 * onViewCreated builds the adapter and subscribes to the host's suggestions, and each result
 * replaces the whole list. onDestroyView unsubscribes, asks the host to clear its session and
 * drops the adapter, which is the state every other method reads.
 */
package address.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.places.model.PlaceSuggestion
import app.places.model.PredictionsResult
import app.places.model.StructuredFormatting
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class AutoCompleteFragment : InjectingFragment(), FlexibleAdapter.OnItemClickListener {

    /**
     * Every use is null-safe, so without a host nothing is observed and clicks are ignored.
     */
    var host: Callback? = null
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    interface Callback {
        fun getSuggestionsLiveData(): ResolvableLiveData<PredictionsResult>?
        fun onAddressPicked(keyword: String?, address: StructuredFormatting?)
        fun clearSession()
    }

    /**
     * Empties the items and then releases the adapter, so later calls to showSuggestions or
     * onItemClick do nothing.
     */
    private fun clearAdapter() {
        adapter?.clear()
        adapter?.updateDataSet(null)
        adapter = null
    }

    private fun setupRecycler(view: View) {
        // Starts with no items and registers this fragment as the click listener.
        adapter = FlexibleAdapter(null, this)
        view.findViewById<RecyclerView>(ViewIds.suggestionList).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.suggestionList).adapter = adapter
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // max is -1 when there is no adapter or it is empty, so every position is rejected; with 3
        // items the valid range is 0..2.
        val max = (adapter?.itemCount ?: 0) - 1
        if (position in 0..max) {
            val item = adapter?.getItem(position)
            // An item of another type still reaches the host, with a null keyword and a null
            // address.
            val selected = item as? SuggestionItem
            host?.onAddressPicked(selected?.getKeyword(), selected?.address?.structuredFormatting)
        }
        // The click counts as handled even when the position was out of range.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_goong_auto_complete, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only the observers registered with this fragment as owner.
        host?.getSuggestionsLiveData()?.removeObservers(this)
        host?.clearSession()
        clearAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler(view)
        host?.getSuggestionsLiveData()?.observe(this, object : ResultObserver<PredictionsResult> {
            override fun getRequestCode(): Int
                = 3

            override fun onChanged(result: PredictionsResult?): Boolean {
                // A null result is ignored and the current list stays on screen.
                result?.let {
                    showSuggestions(it.predictions)
                }
                return true
            }
        })
    }

    fun showSuggestions(list: List<PlaceSuggestion>?) {
        // A null list is passed as null, the same reset value that clearAdapter uses.
        adapter?.updateDataSet(list?.map { SuggestionItem(it) })
    }
}
