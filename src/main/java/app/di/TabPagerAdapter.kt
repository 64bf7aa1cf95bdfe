/*
 * Supplies the five pages and titles for TabListFragment's pager, all created once in the
 * constructor. Index i of tabTypes, tabTitles and fragments describes the same page, and
 * TabListFragment maps positions back to TabType through getTabClass.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di2.InjectingFragment
import app.singlelist.SingleListFragment
import com.sylatra.consumer.R

class TabPagerAdapter(fm: FragmentManager, fragmentActivity: FragmentActivity) : androidx.fragment.app.FragmentPagerAdapter(fm) {
    private val tabTitles = ArrayList<String>()
    /**
     * This order sets the page positions and must match TabId and the title list.
     */
    private val tabTypes: ArrayList<Class<out app.fragment.base.TabListChildViewModel>> = arrayListOf(
        app.backinstock.FavoriteListViewModel::class.java,
        app.backinstock.ReferenceDataViewModel::class.java,
        app.backinstock.RecentViewModel::class.java,
        app.backinstock.WishListViewModel::class.java,
        app.backinstock.BackInStockViewModel::class.java,
    )
    private val fragments = ArrayList<InjectingFragment>(tabTypes.size)

    init {
        arrayListOf(
            R.string.for_you_favorite_title,
            R.string.for_you_last_order_title,
            R.string.for_you_recent_viewed_title,
            R.string.for_you_wishlish_title,
            R.string.for_you_notify_me_title
        ).forEach {
            tabTitles.add(fragmentActivity.getString(it))
        }

        tabTypes.forEach {
            // The wish-list page uses SingleListFragment; every other type gets a generic child
            // fragment built from its view model class.
            if (it == app.backinstock.WishListViewModel::class.java) {
                fragments.add(SingleListFragment.newInstance(true))
            } else {
                fragments.add(
                    app.fragment.base.TabListChildFragment.Factory.newInstance(it)
                )
            }
        }
    }

    override fun getCount(): Int {
        return tabTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Returns null outside 0 until size, e.g. for the -1 that syncTabState uses when there is no
     * pager.
     */
    fun getTabClass(position: Int): Class<out app.fragment.base.TabListChildViewModel>? {
        return if (position >= 0 && position < tabTypes.size) {
            tabTypes[position]
        } else {
            null
        }
    }
}
