/*
 * Supplies detail pages for a PocketFragment's tab pager. The page count comes from the fragment.
 * Each page is a PocketDetailFragment whose arguments carry the fragment's item for that position
 * under "INPUT". Pages are cached by position, so getItem builds at most one fragment per
 * position.
 */
package app.pocket2

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.pocketdetail.PocketDetailFragment
import java.lang.ref.WeakReference

class TransactionPagerAdapter(
    fragment: PocketFragment,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * A weak reference does not keep the fragment alive; once it is collected, getCount returns 0
     * and new pages get empty arguments.
     */
    private val fragmentRef = WeakReference(fragment)
    private val fragmentMap = SparseArray<Fragment>()

    override fun getCount(): Int {
        return fragmentRef.get()?.getTabCount() ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // A cached page is returned as is, even if the fragment's item for that position has
        // changed since.
        if (fragmentMap.indexOfKey(position) >= 0) {
            return fragmentMap[position]
        } else {
            val detailFragment = PocketDetailFragment()
            val optionsFragment = fragmentRef.get()
            detailFragment.arguments = Bundle().apply {
                if (optionsFragment != null) {
                    val input = optionsFragment.getItem(position)
                    putSerializable("INPUT", input)
                }
            }
            fragmentMap.put(position, detailFragment)
            return detailFragment
        }
    }
}
