/*
 * Pages one LoyaltyTabFragment per tier. The owning LoyaltyProgramFragment supplies the count and
 * each position's tier, which is passed in the TAB_VALUE argument.
 */
package app.loyalty2

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.loyalty3.LoyaltyTabFragment
import java.lang.ref.WeakReference

class LoyaltyPagerAdapter(fragment: LoyaltyProgramFragment, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Weak, so the adapter does not keep the fragment alive; once it is cleared, the count drops
     * to zero and new tabs get no tier argument.
     */
    private val fragmentRef = WeakReference<LoyaltyProgramFragment>(fragment)
    private val fragmentMap = SparseArray<Fragment>()

    override fun getCount(): Int = fragmentRef.get()?.getTierCount() ?: 0

    /**
     * Positions are cached in fragmentMap, so each position builds its fragment once and later
     * calls return that same instance.
     */
    override fun getItem(position: Int): Fragment {
        // check if fragment already created in cache
        if (fragmentMap.indexOfKey(position) >= 0) {
            return fragmentMap.get(position)
        }

        val fragment = LoyaltyTabFragment()
        // put tab value as tab-fragment's arguments
        val args = Bundle().apply {
            fragmentRef.get()?.also {
                putSerializable("TAB_VALUE", it.getTierItem(position))
            }
        }
        fragment.arguments = args

        // keep the fragment in cache
        fragmentMap.put(position, fragment)

        return fragment
    }
}
