/*
 * Drives the checkout step where the user picks a delivery date and an hour slot. Dates come from
 * the LiveData that callbacks supplies. Each date is wrapped in a CheckoutDateItem and fed to both
 * a horizontal date strip and a ViewPager with one page per date. The pager's scroll position
 * drives the strip's scroll, and touches on the pager are also forwarded to the strip. Child pages
 * ask for their hour items through getSlotsForIndex and report picks through onSlotChanged, which
 * stores the chosen date and slot and turns on the confirm button. Confirming logs the choice and
 * hands it to callbacks.onSlotConfirmed.
 */
package app.android

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.navigation.ActivityLauncher
import app.checkout.payment.SelectCardFragment
import app.checkout.scheduler.SchedulerChildFragment
import app.cart.AnalyticsEvents
import app.checkout2.CheckoutActivity2
import app.checkout2.CheckoutStep
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.model2.DateBlockModel
import app.model2.HourPickerModel
import app.pager2.ItemPagerAdapter
import app.presentation.item.CheckoutDateItem
import app.presentation.item.CheckoutHourItem
import eu.davidea.flexibleadapter.items.IFlexible
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.LinkedHashMap

class TimeSlotFragment : InjectingFragment(),
    View.OnTouchListener,
    ViewPager.OnPageChangeListener,
    SchedulerChildFragment.SchedulerCallbacks,
    FlexibleAdapter.OnItemClickListener {
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null
    private var pagerAdapter: ItemPagerAdapter? = null

    /**
     * Last list applied by setItems; it is compared against new data to skip repeats and indexed
     * by getSlotsForIndex and onSlotChanged.
     */
    private var items: List<DateBlockModel>? = null
    /**
     * Set together with selectedSlot in onSlotChanged; confirmSelection does nothing unless both
     * are non-null.
     */
    private var selectedItem: DateBlockModel? = null
    private var selectedSlot: HourPickerModel? = null

    /**
     * Pixel sizes are lazy, so resources are read only on first use, after the fragment is
     * attached.
     */
    private val itemWidth: Int by lazy { resources.getDimension(R.dimen.checkout_scheduler_horizontal_item_width).toInt() }
    private val itemHeight: Int by lazy { resources.getDimension(R.dimen.checkout_scheduler_horizontal_item_height).toInt() }
    private val verticalItemHeight: Int by lazy { resources.getDimension(R.dimen.checkout_scheduler_vertical_item_height).toInt() }
    /**
     * If activity is null when first read, the Point stays at zero and the width is cached as 0.
     */
    private val screenWidth: Int by lazy { Point().also { activity?.windowManager?.defaultDisplay?.getSize(it) }.x }

    /**
     * The host must assign this before onViewCreated; while it is null no slots load and
     * confirming does nothing.
     */
    @JvmField
    var callbacks: TimeSlotCallbacks? = null

    // Forwards pager touches to the date strip so both move together
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        // With no view there is no strip to forward to, so the touch is consumed.
        val rootView = this.view ?: return true

        event ?: return false

        // Moves are not forwarded; onPageScrolled keeps the strip aligned during drags instead.
        if (event.action == MotionEvent.ACTION_MOVE) return false

        // A copy is dispatched because the original event still goes on to the pager; returning
        // false lets the pager handle it.
        val forwardEvent = MotionEvent.obtain(event)
        rootView.findViewById<RecyclerView>(ViewIds.dateList).dispatchTouchEvent(forwardEvent)
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_time_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State is reset so a recreated view does not match stale items in sameItems and skip
        // loading.
        items = null
        selectedItem = null
        selectedSlot = null

        // The fragment is passed as the click listener, so taps on a date reach onItemClick.
        adapter = FlexibleAdapter<IFlexible<*>>(null, this)
        // Pages are created with the child fragment manager, so each date's page is a child of
        // this fragment.
        pagerAdapter = ItemPagerAdapter(verticalItemHeight, childFragmentManager)

        setupViews(view)

        // The current value is applied at once; when observe delivers the same list again,
        // sameItems makes setItems return early.
        setItems(callbacks?.getSlots()?.value)

        callbacks?.trackScreen(CheckoutStep.Time)

        // The observer is tied to the fragment rather than to its view, so it is removed by hand
        // in onDestroyView.
        callbacks?.getSlots()?.observe(this, Observer { onItemsChanged(it) })
    }

    override fun onDestroyView() {
        callbacks?.getSlots()?.removeObservers(this)

        super.onDestroyView()

        clearViewCache()
    }

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        viewCache.clear()
    }

    private fun onItemsChanged(items: List<DateBlockModel>?) {
        setItems(items)
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        confirmSelection()
    }

    private fun confirmSelection() {
        val date = selectedItem ?: return
        val slot = selectedSlot ?: return

        // With start 9 and end 11 this yields "(9:00 - 11:00), " followed by date.date().
        val dateAndTime = "(" + slot.start + ":00 - " + slot.end + ":00), " + date.date()
        AnalyticsEvents.instance.logCheckoutSelectTime(dateAndTime)

        // The lambda that opens card selection is handed to the callbacks, which decide whether
        // and when it runs.
        callbacks?.onSlotConfirmed(date, slot) { SelectCardFragment.showSelectCard(this@TimeSlotFragment) }
    }

    private fun setItems(newItems: List<DateBlockModel>?) {
        // Unchanged data is ignored, so the adapters are not reset and the pager is not moved.
        if (sameItems(newItems, items)) return

        val scheduleItems = newItems?.map { CheckoutDateItem(it) }

        items = newItems

        adapter?.updateDataSet(scheduleItems)
        pagerAdapter?.setItems(scheduleItems)

        // A null list clears both adapters and leaves the pager where it is.
        if (scheduleItems == null) return

        // Jumps to the first date with availability; for dates [full, full, open] the pager goes
        // to position 2. If no date is open, the pager is not moved.
        val available = scheduleItems.firstOrNull { it.hasAvailableSchedule() } ?: return
        val position = scheduleItems.indexOf(available)

        view?.findViewById<ViewPager>(ViewIds.timePager)?.setCurrentItem(position)
    }

    /**
     * Null and empty lists count as equal, so null against an empty list is true. Otherwise the
     * lists must be the same size and each element must be equal at the same index.
     */
    private fun sameItems(newItems: List<Any>?, oldItems: List<Any>?): Boolean {
        if (newItems.isNullOrEmpty() && oldItems.isNullOrEmpty()) {
            return true
        }
        if (newItems == null || oldItems == null) {
            return false
        }
        if (newItems.size != oldItems.size) {
            return false
        }
        for ((i, item) in newItems.withIndex()) {
            if (item != oldItems[i]) {
                return false
            }
        }

        return true
    }

    private fun setupViews(view: View) {
        view.findViewById<RecyclerView>(ViewIds.dateList).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view.findViewById<RecyclerView>(ViewIds.dateList).adapter = adapter

        // Side padding lets the first and last dates sit centred; a 1080 px screen and 200 px item
        // give 440 px on each side.
        val side = screenWidth / 2 - itemWidth / 2
        view.findViewById<RecyclerView>(ViewIds.dateList).setPadding(side, 0, side, 0)

        (view.findViewById<View>(ViewIds.slotsContainer).layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = itemHeight + verticalItemHeight
            view.findViewById<View>(ViewIds.slotsContainer).layoutParams = layoutParams
        }

        view.findViewById<ViewPager>(ViewIds.timePager).adapter = pagerAdapter
        view.findViewById<ViewPager>(ViewIds.timePager).addOnPageChangeListener(this)
        view.findViewById<ViewPager>(ViewIds.timePager).setOnTouchListener(this)

        view.findViewById<TextView>(ViewIds.confirmButton).setOnClickListener { onConfirmClicked(it) }
    }

    // Keeps the date strip scrolled in step with the pager
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val view = view ?: return
        // Turns the pager position into an absolute strip offset. Position 2 with offset 0.5 and
        // 200 px items gives 500, and scrolling by the difference from the current offset lands
        // the strip there.
        val totalOffset = position * itemWidth + positionOffset * itemWidth
        view.findViewById<RecyclerView>(ViewIds.dateList).scrollBy((totalOffset - view.findViewById<RecyclerView>(ViewIds.dateList).computeHorizontalScrollOffset()).toInt(), 0)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun getSlotsForIndex(index: Int): List<CheckoutHourItem> {
        val slotItems = mutableListOf<CheckoutHourItem>()
        // A CheckoutHourItem built from null and true always comes first, so a page's list
        // positions are one past the date's schedule entries. If items is null, only this item is
        // returned.
        slotItems.add(CheckoutHourItem(null, true))

        items?.get(index)?.schedule()?.forEach { slot ->
            slotItems.add(CheckoutHourItem(slot.fragments().hourPickerModel()))
        }

        return slotItems
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // A tap on a date smoothly scrolls the pager to it, and onPageScrolled then realigns the
        // strip.
        this.view?.findViewById<ViewPager>(ViewIds.timePager)?.setCurrentItem(position, true)
        return true
    }

    override fun onSlotChanged(index: Int, position: Int, item: CheckoutHourItem) {
        val view = view ?: return
        val itemList = items
        val deliverySlot = item.deliveryTime

        // The selection is cleared first, so an unselectable pick leaves nothing to confirm.
        selectedItem = null
        selectedSlot = null

        // All three conditions must hold; index picks the date out of items, and the hour comes
        // from the item itself.
        if (itemList != null && deliverySlot != null && item.isSelectable) {
            view.findViewById<TextView>(ViewIds.confirmButton).isEnabled = true
            view.findViewById<TextView>(ViewIds.confirmButton).setBackgroundResource(R.drawable.bg_product_contol_green)
            selectedItem = itemList[index]
            selectedSlot = deliverySlot

        } else {
            view.findViewById<TextView>(ViewIds.confirmButton).isEnabled = false
            view.findViewById<TextView>(ViewIds.confirmButton).setBackgroundResource(R.drawable.bg_product_contol_gray)
        }
    }

    /**
     * Host-side contract: it supplies the slot data, records screen tracking and takes the
     * confirmed selection.
     */
    interface TimeSlotCallbacks {
        fun trackScreen(step: CheckoutStep)

        fun getSlots(): LiveData<List<DateBlockModel>>

        fun onSlotConfirmed(date: DateBlockModel, slot: HourPickerModel, onConfirmed: () -> Unit)
    }

    companion object {
        fun launch(fragment: Fragment?) {
            // Only a CheckoutActivity2 host can push the screen; any other host, or a null
            // fragment, makes this a no-op.
            val activity = fragment?.activity as? CheckoutActivity2 ?: return
            activity.pushScreen(TimeSlotFragment::class.java)
        }
    }
}
