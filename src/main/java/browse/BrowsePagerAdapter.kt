/*
 * Supplies the two pages of the browse pager: a grid-managed category BoardFragment with spacing
 * and padding derived from columnWidth, followed by BrowseBrandFragment. Both pages are built once
 * in the constructor and returned by index, and the owning fragment is held only weakly to read a
 * title string.
 */
package browse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.board2.BoardFragment
import app.di2.InjectingFragment
import app.layout.LayoutManagerBuilder
import brand.search.BrowseBrandFragment
import com.sylatra.consumer.R
import com.sylatra.data.type.UIBoardType
import decoration.SpacingItemDecoration
import java.lang.ref.WeakReference

class BrowsePagerAdapter(
    fragment: Fragment,
    private val columnWidth: Int,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {
    /**
     * Weak so the adapter does not keep the host fragment alive; once that fragment is collected,
     * getPageTitle returns null.
     */
    private val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
    /**
     * Array order is the pager order: index 0 is the category board, index 1 the brand page.
     * Halving uses integer division, so 16 gives 8 and 15 gives 7.
     */
    private val tabs: Array<InjectingFragment> = arrayOf(
        BoardFragment.Builder(UIBoardType.CATEGORY)
            .addSpaceItem(
                SpacingItemDecoration.Builder()
                    .setSpacing(columnWidth, true)
                    .setEdgeSpacing(columnWidth / 2)
            )
            .setManager(
                LayoutManagerBuilder(LayoutManagerBuilder.LayoutType.GridLayoutManager, 1, false, 2)
            )
            .setPadding2(
                columnWidth / 2,
                columnWidth / 2,
                columnWidth / 2,
                columnWidth / 2
            )
            .build(),
        BrowseBrandFragment()
    )

    override fun getCount() = tabs.size

    /**
     * Every position gets the same title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentRef.get()?.getString(R.string.discovery_page_title)
    }

    override fun getItem(position: Int): Fragment = tabs[position]
}
