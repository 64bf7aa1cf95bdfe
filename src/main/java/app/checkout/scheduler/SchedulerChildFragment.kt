/*
 * Shows a vertical column of CheckoutHourItem slots, fetched through SchedulerCallbacks for the
 * index in the arguments, and keeps selected the slot lying in a one-item band at the top of the
 * list. The selected index lives in the arguments bundle under "POSITION", so selectPosition,
 * restoreSelection and the click handler all read and write that one value. Scrolling drives
 * selection: onScrolled picks the slot that overlaps the band most. When scrolling stops, the snap
 * listener aligns the nearest row and re-enables the list that a click disabled. A new selection
 * is reported through onSlotChanged only while the fragment is marked visible to the user.
 */
package app.checkout.scheduler

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatra.consumer.R.id as ViewIds
import app.di2.BaseListenerFragment
import app.presentation.item.CheckoutHourItem
import com.sylatra.consumer.R
import com.sylatra.widgets.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SchedulerChildFragment : BaseListenerFragment<Context>(),
    FlexibleAdapter.OnItemClickListener {

    /**
     * Supplies the slots for an index and receives each newly selected slot. It is looked up on
     * the parent fragment, the activity or the context.
     */
    interface SchedulerCallbacks {
        fun getSlotsForIndex(index: Int): List<CheckoutHourItem>?
        fun onSlotChanged(slotIndex: Int, position: Int, item: CheckoutHourItem)
    }

    companion object {
        /**
         * Starts with POSITION -1, meaning no slot is chosen. The height and index arguments are
         * not set here, so unless they are added later Bundle.getInt yields 0 for both.
         */
        fun newInstance(): SchedulerChildFragment {
            val args = Bundle()
            args.putInt("POSITION", -1)
            val fragment = SchedulerChildFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    private lateinit var layoutManager: LinearLayoutManager
    private var viewCreated = false
    private var items: List<CheckoutHourItem>? = null
    private var topPadding =
        0 //topPadding is the height of one item, used as padding above the list and as the scroll step per item
    private var itemHeight = 0
    private var slotIndex = 0
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Backed by the arguments, so the selection is kept with them. With no arguments it reads -1
     * and storePosition does nothing.
     */
    private val position: Int
        get() = arguments?.getInt("POSITION") ?: -1

    /**
     * With nothing stored, slot 1 is selected. Otherwise the stored value is cleared first,
     * because selectPosition ignores a position equal to the stored one. For example, a stored 3
     * becomes -1 and then 3 again, which triggers a fresh onSlotChanged.
     */
    private fun restoreSelection() {
        if (position < 0) {
            selectPosition(1)
        } else {
            val current = position
            storePosition(-1)
            selectPosition(current)
        }
    }

    /**
     * The parent fragment wins over the activity, and the activity over the context. With none of
     * them, the list starts empty and selections are stored but never reported.
     */
    private fun getCallbacks(): SchedulerCallbacks? {
        (parentFragment as? SchedulerCallbacks)?.let {
            return it
        }
        (activity as? SchedulerCallbacks)?.let {
            return it
        }
        (context as? SchedulerCallbacks)?.let {
            return it
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_scheduler_child, container, false)
        viewCreated = true
        topPadding = arguments?.getInt("FRAGMENT_ARG_NANE_HEIGHT") ?: 0
        slotIndex = arguments?.getInt("FRAGMENT_ARG_NANE_INDEX") ?: 0
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        items = getCallbacks()?.getSlotsForIndex(slotIndex) ?: ArrayList()
        itemHeight = resources.getDimension(R.dimen.checkout_scheduler_vertical_item_height).toInt()
        root?.let { binding ->
            val recyclerView = binding.findViewById<RecyclerView>(ViewIds.recyclerView)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = FlexibleAdapter(items, this)
            recyclerView.addOnScrollListener(SnapScrollListener())
            recyclerView.cheat = true
            val layoutParams = recyclerView.layoutParams
            //largest multiple of the item height that fits in the container
            layoutParams.height = container!!.height / itemHeight * itemHeight
            recyclerView.layoutParams = layoutParams
            recyclerView.setPadding(0, topPadding, 0, 0)
            // Each layout keeps the top padding at one step and sets the bottom padding to the
            // view height minus two steps. For example, a height of 500 with topPadding 100 gives
            // a bottom padding of 300.
            recyclerView.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                binding.findViewById<RecyclerView>(ViewIds.recyclerView).setPadding(
                    0,
                    topPadding,
                    0,
                    abs(top - bottom) - topPadding * 2
                ) //adjusted topPadding again
            }
            //when visible, scroll to the stored position and restore the selection
            if (userVisibleHint) {
                if (position >= 0) {
                    recyclerView.scrollToPosition(position)
                } else {
                    recyclerView.scrollToPosition(1)
                }
                restoreSelection()
            } else {
                //not visible: reset to the default position
                recyclerView.scrollToPosition(1)
            }
        }
        return root
    }

    override fun onDestroyView() {
        // Removes the snap listener while the view still exists, so no scroll callback runs
        // against a view that is being destroyed.
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.clearOnScrollListeners()
        super.onDestroyView()
        clearInjectedViews()
    }

    /**
     * Repeated and out-of-range positions are dropped: with 5 items, any value of 5 or more is
     * ignored. A null list only caps positions at Int.MAX_VALUE. Negative values pass the checks
     * and are stored.
     */
    private fun selectPosition(newPosition: Int) {
        if (newPosition == position) {
            return
        }
        val observers = this.items
        val lastPosition = observers?.size ?: Int.MAX_VALUE
        if (newPosition >= lastPosition) {
            return
        }
        storePosition(newPosition)
        if (userVisibleHint) {
            // -1 (no slot under the centre line) is stored but has no item to report.
            items?.takeIf { position >= 0 }?.let { observers ->
                getCallbacks()?.onSlotChanged(slotIndex, position, observers[position])
            }
        }
    }

    private fun storePosition(position: Int) {
        arguments?.putInt("POSITION", position)
    }

    /**
     * Scrolls the clicked row into the band in topPadding steps and selects it right away, without
     * waiting for onScrolled. The list stays disabled during the scroll, and a click on a disabled
     * list is not handled.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        var handled = false
        getView()?.let { root ->
            val itemCount = items?.size ?: 0
            if (position < itemCount) {
                root.findViewById<RecyclerView>(ViewIds.recyclerView)?.let { recyclerView ->
                    if (!recyclerView.isEnabled) {
                        return handled
                    }
                    recyclerView.isEnabled = false
                    val currentPos = if (this.position >= 0) this.position else 0
                    // For example, with slot 2 selected, slot 4 clicked and topPadding 100, the
                    // list scrolls down by 200. With nothing selected, the count starts from 0.
                    val offset = (position - currentPos) * topPadding
                    recyclerView.smoothScrollBy(0, offset)
                    // A zero offset starts no scroll, so no idle event would arrive to re-enable
                    // the list.
                    if (offset == 0) {
                        recyclerView.isEnabled = true
                    }
                    selectPosition(position)
                    handled = true
                }
            }
        }
        return handled
    }

    fun clearInjectedViews() {
        viewCache.clear()
    }

    //snaps to the nearest item when scrolling stops and selects the item under the top padding
    private inner class SnapScrollListener : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            newState: Int
        ) {
            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                var requiresExecution = false
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                    val first = manager.findFirstVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    (first..last).firstNotNullOfOrNull { pos ->
                        manager.findViewByPosition(pos)
                    }?.let {
                        // Kotlin's % keeps the sign of the dividend, so offset lies within one row
                        // height of alignment with itemHeight. With 100 px rows, a top of 70 gives
                        // -30, so the list scrolls by -30 and the row lands at 100. A top of 20
                        // gives -80, which is past half a row, so the list scrolls by 20 and the
                        // row lands at 0.
                        val cellTop = it.top
                        val offset = (cellTop - itemHeight) % it.height
                        if (offset != 0 && offset >= -(it.height / 2)) {
                            recyclerView.smoothScrollBy(0, offset)
                            requiresExecution = true
                        } else if (offset < -(it.height / 2)) {
                            recyclerView.smoothScrollBy(0, it.height + offset)
                            requiresExecution = true
                        }
                    }
                }
                // Only an idle state that needs no snap re-enables the list. A snap scroll ends in
                // another idle event, and that event does it.
                if (!requiresExecution) {
                    view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.isEnabled = true
                }
            }
        }

        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            items?.let {
                var largestIntersection = 0
                // Clips each item's span, from viewTop over itemHeight, to the band from
                // topPadding to topPadding plus itemHeight. For example, with a band from 100 to
                // 200, a viewTop of 40 overlaps 40 px and a viewTop of 140 overlaps 60 px, so the
                // second item wins. The strict < keeps the earlier item on ties.
                val largestIntersectionItem = it.fold<CheckoutHourItem, CheckoutHourItem?>(null) { acc, v ->
                    val top = max(v.viewTop, topPadding)
                    val bottom = min(v.viewTop + itemHeight, topPadding + itemHeight)
                    if (top < bottom) {
                        val h = bottom - top
                        if (largestIntersection < h) {
                            largestIntersection = h
                            v
                        } else {
                            acc
                        }
                    } else {
                        acc
                    }
                }
                // When nothing overlaps the band, the fold yields null and indexOf returns -1.
                selectPosition(it.indexOf(largestIntersectionItem))
            }
        }
    }

    /**
     * Becoming visible re-reports the stored slot through restoreSelection, so the callbacks learn
     * this fragment's current selection.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            restoreSelection()
        }
    }
}
