/*
 * Shows one day's delivery hours as a vertical list and tracks which hours are selected, deferring
 * to a host listener found on the parent fragment, activity or context. Before the adapter exists,
 * the selection lives in the "TIME" long array in the arguments. Once `itemAdapter` is first read,
 * those start times mark items as selected, the array is cleared and `isAdapterReady` flips. After
 * that, `getSelectedHours`, `hasSelection`, `selectFirstItem` and `refreshItemStates` read or
 * change the items instead of the arguments.
 */
package app.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.item.HourItem
import app.model2.DeliveryTimeSettingModel
import app.query.GetBrivinixBoxScheduleQuery as GetBoxScheduleQuery
import com.sylatra.consumer.R
import com.sylatra.data.type.DayOfWeek
import com.sylatra.data.type.TimeSlotInput
import eu.davidea.flexibleadapter.FlexibleAdapter

class DeliveryHourFragment : Fragment(), FlexibleAdapter.OnItemClickListener {
    interface HourSelectionListener {
        fun setItemSelected(position: Int, isSelected: Boolean)
        fun updateSelection(position: Int, index: Int, isSelected: Boolean)
        fun getSelectedTimes(day: String): List<DeliveryTimeSettingModel.TimeBlock>?
        fun getSelectedIndex(): Int
        fun isMultiSelectEnabled(): Boolean
        fun getFragmentPosition(): Int
        fun getSelectedTimeId(): Int?
    }

    companion object {
        fun newInstance(position: Int, key: String, timeBlocks: List<GetBoxScheduleQuery.TimeBlock>?): DeliveryHourFragment {
            // Blocks with a null start are dropped; if none remain, no "TIME" key is written, so
            // `hasSelection` reports false until the adapter is built.
            val times = timeBlocks?.mapNotNull { it.start }
            val args = Bundle().apply {
                putInt("POSITION", position)
                putString("KEY", key)
                if (!times.isNullOrEmpty()) {
                    putLongArray("TIME", times.toLongArray())
                }
            }
            return DeliveryHourFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delivery_hour_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.hourList).layoutManager = createLayoutManager()
        view.findViewById<RecyclerView>(ViewIds.hourList).adapter = itemAdapter
        refreshItemStates()
        // The flag is removed before selecting so that a later view recreation does not select the
        // first item again.
        if (arguments?.getBoolean("SELECT_FIRST") == true) {
            arguments?.remove("SELECT_FIRST")
            selectFirstItem()
        }
    }

    private fun isMultiSelect() = getListener()?.isMultiSelectEnabled() == true

    private val argumentKey: String by lazy {
        arguments?.getString("KEY")!!
    }

    private val argumentPosition: Int by lazy {
        arguments?.getInt("POSITION")!!
    }

    /**
     * Built on first access, which here is `onViewCreated`; if the listener is missing or has no
     * times for this key, the adapter gets a null item list.
     */
    private val itemAdapter: FlexibleAdapter<HourItem> by lazy {
        val listener = getListener()
        val selectedTimes = listener?.getSelectedTimes(getKey())
        val timeArgs = getTimeArgs()
        val items = selectedTimes?.mapIndexed { index, timeBlock ->
            HourItem(getListener()?.getSelectedTimeId(), timeBlock, index, getSelectedId(), isMultiSelect())
        }
        // Preselect the items whose start time was passed in the arguments
        if (timeArgs != null && items != null) {
            for (item in items) {
                // An item is preselected when any passed start time equals its block's start
                // exactly.
                item.isSelected = timeArgs.any { it == item.timeBlock.start }
            }
        }
        // Clears the time arguments so they stop being a second source of selection once the items
        // hold it.
        arguments?.putLongArray("TIME", null)
        isAdapterReady = true
        FlexibleAdapter(items, this)
    }

    // Set once the adapter has been built; until then the "TIME" argument holds the selection
    private var isAdapterReady = false

    private fun getKey(): String {
        return argumentKey
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Lookup order is parent fragment, then activity, then context; the first that implements the
     * interface wins.
     */
    private fun getListener(): HourSelectionListener? {
        val fragment = parentFragment
        if (fragment is HourSelectionListener) {
            return fragment
        } else {
            val activity = activity
            if (activity is HourSelectionListener) {
                return activity
            } else {
                val context = context
                return context as? HourSelectionListener
            }
        }
    }

    private fun getSelectedId(): Int? {
        val listener = getListener()
        // The host's selected index only applies to the fragment whose position matches, so other
        // days see null.
        return if (listener == null || listener.getFragmentPosition() != position) {
            null
        } else {
            listener.getSelectedIndex()
        }
    }

    private fun getTimeArgs(): LongArray? {
        return arguments?.getLongArray("TIME")
    }

    private val position: Int
        get() {
            return argumentPosition
        }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val listener = getListener() ?: return true
        if (!listener.isMultiSelectEnabled()) {
            // Passes false only when this exact item is already the host's selection, which turns
            // a second click into a deselect. For example, with host selection at fragment 2,
            // index 3, clicking index 3 here in fragment 2 sends false, and clicking index 1 sends
            // true.
            listener.updateSelection(this.position, position,
                listener.getFragmentPosition() != this.position || listener.getSelectedIndex() != position)
            return true
        } else {
            var hasSelection = false
            for ((index, item) in itemAdapter.currentItems.withIndex()) {
                // Only the clicked item can end up selected, and it flips its previous state. For
                // example, states [false, true, false] with index 1 clicked become all false, so
                // `hasSelection` is false. Clicking index 0 instead gives [true, false, false].
                item.isSelected = index == position && !item.isSelected
                if (item.isSelected) hasSelection = true
            }
            listener.setItemSelected(this.position, hasSelection)
            return true
        }
    }

    fun getSelectedHours(dayOfWeek: DayOfWeek, listener: HourSelectionListener): List<TimeSlotInput> {
        val result = mutableListOf<TimeSlotInput>()
        if (!isAdapterReady) {
            val selectedTimes = listener.getSelectedTimes(getKey())
            // Each stored start time is matched to the first listener block with the same start;
            // times with no match add nothing to the result.
            getTimeArgs()?.forEach { timeValue ->
                val timeBlock = selectedTimes?.firstOrNull { it.start == timeValue }
                if (timeBlock != null) {
                    result += TimeSlotInput.builder()
                        .dayOfWeek(dayOfWeek)
                        .startTime(timeBlock.start)
                        .endTime(timeBlock.end)
                        .build()
                }
            }
        } else {
            // Output follows the adapter order and includes only selected items.
            for (item in itemAdapter.currentItems) {
                if (item.isSelected) {
                    result += TimeSlotInput.builder()
                        .dayOfWeek(dayOfWeek)
                        .startTime(item.timeBlock.start)
                        .endTime(item.timeBlock.end)
                        .build()
                }
            }
        }
        return result
    }

    fun hasSelection(): Boolean {
        return if (!isAdapterReady) {
            val timeArgs = getTimeArgs()
            timeArgs != null && timeArgs.isNotEmpty()
        } else {
            itemAdapter.currentItems.any { it.isSelected }
        }
    }

    // Without an adapter yet, the selection is deferred until the view is created
    fun selectFirstItem() {
        if (isAdapterReady) {
            // A null view and index 0 reuse the click path, so in single-select mode this may send
            // a deselect if item 0 is already the host's selection.
            onItemClick(null, 0)
        } else {
            arguments?.putBoolean("SELECT_FIRST", true)
        }
    }

    fun refreshItemStates() {
        // Before the adapter exists there are no items to update; items built later read the
        // current listener state themselves.
        if (!isAdapterReady) return
        val selectedId = getSelectedId()
        val multi = isMultiSelect()
        for (item in itemAdapter.currentItems) {
            item.selectedId = selectedId
            item.isMultiSelect = multi
            // Each item is refreshed after its fields change so that it can redraw with the new
            // selected id and mode.
            item.refresh()
        }
    }
}
