/*
 * On creation the page asks the parent PocketHost for its tab's state and shows the items that
 * state already caches. It loads a first page only when there are none. Scrolling to the end calls
 * loadMore. Each page posted to newestPage ends the wait and refreshes the adapter from the full
 * cached list. The loading and lastPage fields keep one request open at a time and stop paging
 * after an empty page.
 */
package app.pocketdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.io.Serializable

/**
 * One page of the wallet: the transactions of the tab given as the "INPUT" argument, loaded page
 * by page as the list is scrolled to its end.
 */
class PocketDetailFragment : Fragment() {

    /** The state of this page's tab, handed out by the hosting PocketHost. */
    var detailState: PocketDetailState? = null
        private set

    private var lastPage: List<IFlexible<*>>? = null

    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pocket_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val key = arguments?.getSerializable("INPUT") ?: ""
        // Without a PocketHost parent the state is null, so the list stays empty and never loads.
        val state = (parentFragment as? PocketHost)?.provideDetailState(key)
        detailState = state
        // The adapter gets a copy, so it never shares the host's own list.
        val adapter = FlexibleAdapter<IFlexible<*>>(ArrayList(state?.items ?: emptyList()))
        val list = view.findViewById<RecyclerView>(R.id.pocketDetailList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page once the end is reached, unless the last page was empty
                // or a page is still being loaded.
                if (!recyclerView.canScrollVertically(1) && !loading && lastPage?.isEmpty() != true) {
                    loading = true
                    // Reset until the answer arrives, because only a page that comes back empty
                    // should stop further requests.
                    lastPage = null
                    state?.loadMore()
                }
            }
        })
        state?.newestPage?.observe(viewLifecycleOwner, Observer { page ->
            if (page != null) {
                lastPage = page
                loading = false
            }
            adapter.updateDataSet(ArrayList(state.items))
        })
        // Cached items from an earlier visit are shown as they are; only an empty cache triggers
        // the first load.
        if (state != null && state.items.isEmpty()) {
            loading = true
            state.loadMore()
        }
    }

    interface PocketDetailState {
        fun withKey(key: Serializable): PocketDetailState
        val newestPage: LiveData<List<IFlexible<*>>>
        val items: List<IFlexible<*>>
        fun loadMore()
        fun refresh()
    }

    interface PocketHost {
        fun provideDetailState(key: Serializable): PocketDetailState?
    }
}
