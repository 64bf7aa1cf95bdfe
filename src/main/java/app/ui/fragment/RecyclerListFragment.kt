/*
 * Base fragment that shows a vertical FlexibleAdapter list with a title header, a progress item
 * for endless loading and per-layout item offsets. onViewCreated asks the overridable factories
 * for an adapter, a layout manager, header, footer and progress items and a page size, then wires
 * them to the RecyclerView found by id. The adapter field is set only after that setup. Subclasses
 * answer onLoadMore through notifyLoadMoreComplete and handle clicks in onItemClickHandled. They
 * extend onItemOffsets for their own layouts, calling super to keep the header insets.
 */
package app.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.receiver.list.ReceiverListHeader
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import app.progress2.ProgressItem

abstract class RecyclerListFragment : CollapsingTopBarFragment(),
    WeakItemDecoration.OffsetListener,
    FlexibleAdapter.EndlessScrollListener,
    FlexibleAdapter.OnItemClickListener {

    /**
     * Null until onViewCreated finishes, so click handling and notifyLoadMoreComplete do nothing
     * before then.
     */
    protected var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * Built once on first access; holds only the title item, or is null when getTitleItem returns
     * null, in which case no header is added.
     */
    private val defaultHeaderItems: List<IFlexible<*>>? by lazy {
        getTitleItem()?.let {
            arrayListOf(it)
        }
    }

    protected open fun getHeaderItems(): List<IFlexible<*>>? {
        return defaultHeaderItems
    }

    private val defaultFooterItems: List<IFlexible<*>>? by lazy {
        null
    }

    protected open fun getFooterItems(): List<IFlexible<*>>? {
        return defaultFooterItems
    }

    /**
     * One ProgressItem per fragment, given to the adapter as the loading indicator for endless
     * scrolling.
     */
    private val defaultProgressItem: IFlexible<*>? by lazy {
        ProgressItem()
    }

    protected open fun getProgressItem(): IFlexible<*>? {
        return defaultProgressItem
    }

    /**
     * Used as the adapter's endless page size; FlexibleAdapter treats a page smaller than this as
     * the last, so with Int.MAX_VALUE every finite page counts as the last one.
     */
    private val pageSize = Int.MAX_VALUE

    protected open fun getPageSize(): Int = pageSize

    /**
     * By default getTitleItem returns this same instance, so the header in the list and the one
     * setTitle2 updates are one object.
     */
    private val defaultTitleItem: IFlexible<*>? by lazy {
        ReceiverListHeader(null)
    }

    protected open fun getTitleItem(): IFlexible<*>? {
        return defaultTitleItem
    }

    /**
     * Pixel size of dp_47, truncated to Int; resources is read on first access, so the fragment
     * must be attached by then.
     */
    private val headerTopInsetPx: Int by lazy {
        resources.getDimension(R.dimen.dp_47).toInt()
    }

    protected fun getHeaderTopInset(): Int = headerTopInsetPx

    private val sideInsetPx: Int by lazy {
        resources.getDimension(R.dimen.dp_20).toInt()
    }

    protected fun getSideInset(): Int = sideInsetPx

    protected open fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        // Starts empty; passing the fragment as listener is what routes item clicks to
        // onItemClick.
        return FlexibleAdapter<IFlexible<*>>(null, this)
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    @JvmName("currentAdapter") // the adapter property's getter has the JVM name getAdapter
    protected fun getAdapter(): FlexibleAdapter<IFlexible<*>>? = adapter

    protected open fun getContentGroup(): ViewGroup? {
        return view?.findViewById<CoordinatorLayout>(ViewIds.list_top_container)
    }

    protected open fun getRecyclerView(): RecyclerView? {
        return view?.findViewById<RecyclerView>(ViewIds.list_view)
    }

    /**
     * Inflates without attaching, then adds the child at index, or at the end when index is null
     * or negative; returns null and inflates nothing when no content group is found.
     */
    protected fun addLayout(@LayoutRes layoutRes: Int, index: Int? = null): View? {
        return getContentGroup()?.let { group ->
            layoutInflater.inflate(layoutRes, group, false).also { child ->
                if (index == null || index < 0) {
                    group.addView(child)
                } else {
                    group.addView(child, index)
                }
            }
        }
    }

    override fun noMoreLoad(newItemsSize: Int) {

    }

    /**
     * Lets the adapter end the current load-more round with these items; a null list is passed on
     * as is.
     */
    protected open fun notifyLoadMoreComplete(items: List<IFlexible<*>>?) {
        adapter?.onLoadMoreComplete(items)
    }

    protected open fun onItemClickHandled(view: View?, position: Int, item: IFlexible<*>?) : Boolean {
        return false
    }

    /**
     * Final, so subclasses handle clicks through onItemClickHandled, which gets the item at
     * position, or null while adapter is unset.
     */
    final override fun onItemClick(view: View, position: Int): Boolean {
        return onItemClickHandled(view, position, adapter?.getItem(position))
    }

    protected open fun setTitle2(res: Int) {
        super.setTitleRes(res)
        (getTitleItem() as? ReceiverListHeader)?.apply {
            setText(getString(res))
        }
    }

    protected open fun setTitle2(title: String) {
        super.setTitle(title)
        (getTitleItem() as? ReceiverListHeader)?.apply {
            setText(title)
            onRefresh()
        }
    }

    override fun getTopBarView(): View? {
        return view
    }

    override fun getLargeTitleView(): View? {
        // Uses the header item's view when the title item is a BaseItem, falling back to the whole
        // fragment view otherwise or when getItemView returns null.
        return (getTitleItem() as? BaseItem)?.run {
            getItemView()
        } ?: view
    }

    override fun onItemOffsets(
        position: Int,
        layoutRes: Int,
        previousLayoutRes: Int?,
        viewType: Int?,
        outRect: Rect?,
        parent: View?
    ) {
        // Only the list header layout gets insets here, dp_47 on top and dp_20 on each side; other
        // layouts keep what outRect already holds, and a null outRect changes nothing.
        when (layoutRes) {
            R.layout.receiver_list_header -> {
                outRect?.run {
                    top = getHeaderTopInset()
                }
                outRect?.run {
                    left = getSideInset()
                }
                outRect?.run {
                    right = getSideInset()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recycler_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = createAdapter()
        val layoutManager = createLayoutManager()

        // Endless scrolling is switched on only when a progress item exists.
        getProgressItem()?.apply {
            adapter.setEndlessScrollListener(this@RecyclerListFragment, this)
        }
        // Makes the adapter request the first page at start, so onLoadMore runs once without any
        // scrolling.
        adapter.setLoadingMoreAtStartUp(true)
        adapter.setEndlessPageSize(getPageSize())

        getHeaderItems()?.forEach {
            adapter.addScrollableHeader(it)
        }
        getFooterItems()?.forEach {
            adapter.addScrollableFooter(it)
        }

        getRecyclerView()?.run {
            setHasFixedSize(true)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            addItemDecoration(WeakItemDecoration(this@RecyclerListFragment))
            attachRecyclerView(this)
        }
        // Assigned last, so the field becomes non-null only once the adapter is fully configured.
        this.adapter = adapter
    }
}
