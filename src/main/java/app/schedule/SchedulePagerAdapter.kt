/*
 * Supplies one DeliveryHourFragment page for each entry in days, giving it the day's name and that
 * day's time blocks from itemsByDay. Fragments that the adapter creates or the pager instantiates
 * go into a cache keyed by position, so refreshAll can ask each of them to refresh its item
 * states. The adapter only stores schedule and exposes it.
 */
package app.schedule

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sylatra.data.type.DayOfWeek
import day.DayItem
import app.delivery.DeliveryHourFragment
import app.query.GetBrivinixBoxScheduleQuery

class SchedulePagerAdapter(
    fm: FragmentManager,
    private val days: List<DayItem>?,
    private val itemsByDay: Map<DayOfWeek, ArrayList<GetBrivinixBoxScheduleQuery.TimeBlock>>?,
    val schedule: DeliveryTimeViewModel.Result?
) : FragmentStatePagerAdapter(fm) {

    /**
     * Created on first access and filled by createFragment and instantiateItem; nothing in this
     * class removes entries.
     */
    private val cache: Lazy<ArrayMap<Int, DeliveryHourFragment>> = lazy { ArrayMap<Int, DeliveryHourFragment>() }

    override fun getCount(): Int = days?.size ?: 0

    override fun getItem(position: Int): Fragment {
        // Reuses the cached fragment for this position, or builds a new one.
        return getFragmentCache()[position] ?: createFragment(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass can return a fragment restored from saved state without calling getItem,
        // so recording it here lets refreshAll reach the page that is actually shown.
        val item = super.instantiateItem(container, position)
        (item as? DeliveryHourFragment)?.let { getFragmentCache().put(position, it) }
        return item
    }

    private fun createFragment(position: Int): Fragment {
        val dayItem = days?.get(position)
        // A missing day item gives an empty name, and timeBlocks stays null when the day or
        // itemsByDay is absent.
        val dayName = dayItem?.dayOfWeek?.toString() ?: ""
        val timeBlocks = days?.get(position)?.dayOfWeek?.let { itemsByDay?.get(it) }
        val fragment = DeliveryHourFragment.newInstance(position, dayName, timeBlocks)
        getFragmentCache().put(position, fragment)
        return fragment
    }

    fun refreshAll() {
        // Only cached fragments are refreshed, so a page that was never created or instantiated is
        // not touched.
        for (entry in getFragmentCache().entries) {
            val fragment = entry.value
            fragment.refreshItemStates()
        }
    }

    private fun getFragmentCache(): ArrayMap<Int, DeliveryHourFragment> = cache.value
}
