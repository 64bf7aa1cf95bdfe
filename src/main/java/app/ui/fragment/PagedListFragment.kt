/*
 * Base for list screens. It inflates a layout holding a RecyclerView, builds one FlexibleAdapter
 * with the fragment as listener, and wires the layout manager, adapter and item decoration in
 * onViewCreated. Subclasses hook in through onAdapterPrepared and onAdapterConfigured, override
 * the empty click, offset, draw and load-more callbacks, and turn on endless paging by overriding
 * isEndlessEnabled.
 */
package app.ui.fragment

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.progress2.ProgressItem as LoadingItem
import eu.davidea.flexibleadapter.items.IFlexible

abstract class PagedListFragment: InjectableFragment(), WeakItemDecoration.OffsetListener,
    WeakItemDecoration.DrawListener, FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.EndlessScrollListener {
    val viewsById: MutableMap<Int, View> = mutableMapOf()
    private val endlessEnabled = false
    /**
     * Passed to the adapter only when endless scrolling is on.
     */
    protected open val endlessPageSize: Int = Int.MAX_VALUE
    private val defaultPagingState: LoadingItem by lazy { LoadingItem() }

    protected open val pageState: IFlexible<*>? = null
    /**
     * Created on first use with no items and this fragment as the click listener.
     */
    protected open val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter(null as MutableList<IFlexible<*>>?, this)
    }
    protected open val recyclerView: RecyclerView? get() = view?.findViewById(ViewIds.recyclerView)

    protected open fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.recycler_base_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paging is set up first, then the two hooks run in that order. This happens even when no
        // RecyclerView is found and the method returns early.
        configureEndlessScroll(adapter)
        onAdapterPrepared(adapter)
        onAdapterConfigured(adapter)

        val rv = recyclerView ?: return
        rv.layoutManager = createLayoutManager()
        rv.adapter = adapter
        // The fragment serves as both the offset listener and the draw listener of the decoration.
        rv.addItemDecoration(WeakItemDecoration(this, this))
    }

    override fun onLoadMore(position: Int, itemCount: Int) {}

    override fun noMoreLoad(position: Int) {}

    override fun onItemClick(view: View?, position: Int): Boolean {
        return false
    }

    override fun onItemOffsets(
        itemPos: Int, itemCount: Int,
        spanSize: Int?, spanIndex: Int?, outRect: Rect?, view: View?
    ) {}

    protected open fun onAdapterConfigured(adapter: FlexibleAdapter<IFlexible<*>>) {}

    protected open fun onAdapterPrepared(adapter: FlexibleAdapter<IFlexible<*>>) {}

    protected open fun isEndlessEnabled(): Boolean {
        return endlessEnabled
    }

    protected open fun configureEndlessScroll(adapter: FlexibleAdapter<IFlexible<*>>) {
        if (isEndlessEnabled()) {
            // Uses a subclass's pageState as the loading item when set, otherwise the one lazily
            // made LoadingItem.
            adapter.setEndlessScrollListener(this, pageState ?: defaultPagingState)
            adapter.setLoadingMoreAtStartUp(true)
            adapter.setEndlessPageSize(endlessPageSize)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {}

    /**
     * Replaces InjectableFragment's version, so the parent's onDestroyView also clears viewsById,
     * and this onDestroyView then clears it a second time.
     */
    override fun clearViewCache() {
        viewsById.clear()
    }
}
