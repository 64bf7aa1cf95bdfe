/*
 * Supplies one SchedulerChildFragment per date item to a ViewPager, handing each its height and
 * page index through arguments. Fragments are cached by position in a SparseArray. setItems swaps
 * the list and drops the cache, and since getItemPosition always answers POSITION_NONE, the pager
 * rebuilds every page.
 */
package app.pager2

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.presentation.item.CheckoutDateItem
import app.checkout.scheduler.SchedulerChildFragment

class ItemPagerAdapter(private val height: Int, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val fragments: SparseArray<Fragment> = SparseArray()

    private var items: List<CheckoutDateItem>? = null

    override fun getCount(): Int = items?.size ?: 0

    /**
     * Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
     * pages, not just changed ones.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    override fun getItem(position: Int): Fragment {
        var fragment = fragments.get(position)
        // On a cache hit the same instance comes back, so its height and index are set only once.
        if (fragment == null) {
            fragment = SchedulerChildFragment.newInstance()
            val args = fragment.arguments ?: Bundle().apply {
                fragment.arguments = this
            }
            args.putInt("FRAGMENT_ARG_NANE_HEIGHT", height)
            args.putInt("FRAGMENT_ARG_NANE_INDEX", position)
            fragments.put(position, fragment)
        }
        return fragment
    }

    fun setItems(items: List<CheckoutDateItem>?) {
        this.items = items
        // The cache is cleared before notifying, so getItem builds new fragments for the new list
        // instead of returning ones made for the old positions.
        fragments.clear()
        notifyDataSetChanged()
    }
}
