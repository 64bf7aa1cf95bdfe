/*
 * Hosts a vertical RecyclerView whose rows come from the parent fragment's
 * RelatedProductsListViewModel, reached through the Host interface. Scroll and scroll-state events
 * are passed to the parent when it implements ScrollListener. The parent is cast on every event,
 * so a parent without the interface simply gets nothing. The scroll listener is added on view
 * creation and removed before the view is destroyed.
 */
package app.relatedproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The list part of a related-products screen. It shows the rows of the parent's view model and
 * reports its scrolling to the parent fragment when that is a [ScrollListener].
 */
class RelatedProductsListFragment : Fragment() {

    /**
     * Callbacks carry this fragment so that a parent holding several lists can tell them apart.
     */
    interface ScrollListener {
        fun onFragmentScrolled(fragment: RelatedProductsListFragment, view: RecyclerView?, dx: Int, dy: Int)
        fun onFragmentScrollStateChanged(fragment: RelatedProductsListFragment, view: RecyclerView?, newState: Int)
    }

    /** Implemented by the parent fragment that owns the shared view model. */
    interface Host {
        val listViewModel: RelatedProductsListViewModel?
    }

    /**
     * Created with the fragment and starting with no items. It outlives any one view, and each new
     * view attaches to it again.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    /**
     * A single instance, so that the same object can be removed in onDestroyView.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (parentFragment as? ScrollListener)?.onFragmentScrolled(this@RelatedProductsListFragment, recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            (parentFragment as? ScrollListener)?.onFragmentScrollStateChanged(this@RelatedProductsListFragment, recyclerView, newState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.related_products_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvProducts)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        (parentFragment as? Host)?.listViewModel?.getItems()?.observe(viewLifecycleOwner, Observer {
            adapter.updateDataSet(it)
        })
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, while the view can still be found.
        view?.findViewById<RecyclerView>(R.id.rvProducts)?.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; the data comes from the parent instead.
         */
        fun newInstance(): RelatedProductsListFragment = RelatedProductsListFragment()
    }
}
