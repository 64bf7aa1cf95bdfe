/*
 * Serves ProductDetailFragment pages and tells a SwipeBackLayout which page's fragment is current
 * by calling setOverScroll. Fragments are cached by position, so getItem, instantiateItem and
 * onPageSelected all work on one instance per page. The initial page is created and registered in
 * the constructor, and onPageSelected switches registration only if it is registered as the
 * pager's page change listener.
 */
package app.pager

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.productdetail.ProductDetailFragment
import com.sylatra.widgets.SwipeBackLayout
import com.sylatra.widgets.logDebug
import java.lang.ref.WeakReference

class OverScrollPagerAdapter(
  private val count: Int,
  fm: FragmentManager,
  parent: SwipeBackLayout,
  position: Int,
  private val pageKey: String
) : FragmentPagerAdapter(fm), ViewPager.OnPageChangeListener {

  /**
   * Held weakly so the adapter doesn't keep the layout alive; calls are skipped once it has been
   * collected.
   */
  private val parentRef: WeakReference<SwipeBackLayout> = WeakReference(parent)
  private val cache: ArrayMap<Int, ProductDetailFragment> by lazy { ArrayMap<Int, ProductDetailFragment>() }
  /**
   * Lets instantiateItem re-register when the selected page's fragment is replaced.
   */
  private var selected: Int = position

  init {
    val itemLayout = ProductDetailFragment.newInstance(position, pageKey)
    cache[position] = itemLayout
    parent.setOverScroll(itemLayout)
  }

  override fun getCount(): Int = count

  override fun onPageSelected(position: Int) {
    selected = position
    // A page that has no cached fragment yet sets nothing here; instantiateItem registers it once
    // it arrives.
    cache[position]?.let {
      parentRef.get()?.setOverScroll(it)
    }
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = super.instantiateItem(container, position)
    // A fragment restored by the fragment manager replaces the cached instance.
    if (item is ProductDetailFragment && cache[position] !== item) {
      cache[position] = item
      if (position == selected) parentRef.get()?.setOverScroll(item)
    }
    return item
  }

  /**
   * FragmentPagerAdapter calls this only when the manager holds no fragment for the position, so
   * the instance cached in init is returned rather than a second one.
   */
  override fun getItem(position: Int): Fragment {
    logDebug(OverScrollPagerAdapter::class.java, "createFragment: $position")
    var itemLayout: ProductDetailFragment? = cache[position]
    if (itemLayout == null) {
      itemLayout = ProductDetailFragment.newInstance(position, pageKey)
      cache[position] = itemLayout
    }
    return itemLayout!!
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  override fun onPageScrollStateChanged(state: Int) {
  }
}
