/*
 * Builds a horizontally scrolling tab strip for a ViewPager, with a green selector bar that slides
 * under the selected tab's label. setCallback must come before setup, which throws if no callback
 * is reachable. setup creates one tab view per adapter page through the callback, selects the
 * pager's current item, and registers a PagerListener for page and adapter changes. Tabs sit in a
 * LinearLayout inside a FrameLayout that also holds the selector, and both are created lazily on
 * first use. Each listener carries the token from the latest setup, and events with an older token
 * are dropped.
 */
package com.sylatra.presentation.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator
import com.sylatra.consumer.R
import java.lang.ref.WeakReference
import kotlin.math.min
import androidx.transition.TransitionManager

class ListTabView(context: Context?, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private enum class Direction { Left, Right }

    interface TabCallback {
        val labelId: Int
        fun createTab(adapter: PagerAdapter, position: Int, parent: ViewGroup): View?
        fun onTabSelected(view: View, position: Int, parent: ViewGroup)
    }

    /**
     * Held weakly; once the callback is collected, createTab and onTabSelected are skipped, and
     * the label offset falls back to 0.
     */
    private var callbackRef: WeakReference<TabCallback>? = null
    private val callback: TabCallback? get() = callbackRef?.get()
    private val selectorWidth by lazy { resources.getDimension(R.dimen.dp_40).toInt() }
    private val selectorHeight by lazy { resources.getDimension(R.dimen.dp_4).toInt() }
    private val selectorMarginLeft by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    // Identifies the currently attached pager listener; events carrying another token are ignored
    private var pagerToken: Int = 0
    /**
     * -1 means nothing is selected yet, so the first selectTab at any position of 0 or more counts
     * as moving Right.
     */
    private var selectedIndex: Int = -1
    /**
     * Read by scrollToSelected to decide which neighbouring tab to bring into view.
     */
    private var direction: Direction = Direction.Right
    private val selector: View by lazy { View(context).apply { setBackgroundColor(ContextCompat.getColor(this@ListTabView.context, R.color.green)) } }
    /**
     * First access adds this FrameLayout as the scroll view's child, with the selector pinned to
     * the bottom at a dp_16 left margin.
     */
    private val frameLayout: FrameLayout by lazy {
        FrameLayout(context).also {
            val selectorLayoutParams = LayoutParams(selectorWidth, selectorHeight)
            selectorLayoutParams.leftMargin = selectorMarginLeft
            selectorLayoutParams.gravity = Gravity.BOTTOM
            it.addView(selector, selectorLayoutParams)
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }
    /**
     * Inserted at index 0 so the tabs draw beneath the selector; touching container forces
     * frameLayout to be built first.
     */
    private val container: LinearLayout by lazy {
        LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            frameLayout.addView(it, 0, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun addToContainer(view: View) {
        container.addView(view)
    }

    /**
     * Runs on every tab relayout, so the selector follows the selected label after its width or
     * position changes; left is the tab's offset in the container, plus the label's offset within
     * the tab.
     */
    private fun onChildLaidOut(token: Int, position: Int, left: Int, view: View) {
        if (token != pagerToken) return

        if (selectedIndex == position) {
            val itemView = callback?.labelId?.let { view.findViewById<View>(it) }
            updateSelectorMargin(left + (itemView?.left ?: 0))
        }
    }

    private fun selectTab(token: Int, position: Int) {
        if (token != pagerToken) return
        // Direction is computed before selectedIndex changes; for example, going from 2 to 1, or
        // reselecting 2, gives Left.
        direction = if (selectedIndex < position) Direction.Right else Direction.Left
        selectedIndex = position
        // If no child exists at the position, the index and direction are still updated, but
        // nothing moves.
        val view = container.getChildAt(position) ?: return
        val itemView = callback?.labelId?.let { view.findViewById<View>(it) }
        callback?.onTabSelected(view, position, container)
        updateSelectorMargin(view.left + (itemView?.left ?: 0))
    }

    private fun updateSelectorMargin(newLeftMargin: Int) {
        val layoutParams = selector.layoutParams as? ViewGroup.MarginLayoutParams
        // This only acts when the margin actually changes. beginDelayedTransition must run before
        // the params are reassigned so that the margin change animates.
        if (layoutParams != null && layoutParams.leftMargin != newLeftMargin) {
            layoutParams.leftMargin = newLeftMargin
            scrollToSelected()

            TransitionManager.beginDelayedTransition(frameLayout)
            selector.layoutParams = layoutParams
        }
    }

    private fun scrollToSelected() {
        if (selectedIndex in 0..(container.childCount - 1)) {
            // The last tab scrolls to the maximum offset; for example, a 1200-pixel strip in a
            // 400-pixel view scrolls to 800.
            if (selectedIndex == container.childCount - 1) {
                val tabWidth = frameLayout.width - width
                ViewPropertyObjectAnimator.animate(this).scrollX(tabWidth).setDuration(300L).start()
            } else if (selectedIndex == 0) {
                ViewPropertyObjectAnimator.animate(this).scrollX(0).setDuration(300L).start()
            } else if (direction == Direction.Right) {
                val currentChild = container.getChildAt(selectedIndex)
                val nextChild = container.getChildAt(selectedIndex + 1)
                val tabWidth = width - currentChild.width
                val tabLeft =
                    if (currentChild.left < scrollX) {
                        currentChild.left
                    } else if ((nextChild.left + min(nextChild.width / 2, tabWidth) - scrollX) > width) {
                        nextChild.left + min(nextChild.width / 2, tabWidth) - width
                    } else {
                        0
                    }

                // A target of 0 doubles as "no scroll needed".
                if (tabLeft != 0) ViewPropertyObjectAnimator.animate(this).scrollX(tabLeft).setDuration(300L).start()
            } else if (direction == Direction.Left) {
                val currentChild = container.getChildAt(selectedIndex)
                val nextChild = container.getChildAt(selectedIndex - 1)
                val tabWidth = width - currentChild.width
                val tabLeft =
                    if (currentChild.left + currentChild.width > scrollX + width) {
                        currentChild.left + currentChild.width - width
                    } else if ((nextChild.left + min(nextChild.width / 2, tabWidth) - scrollX) < 0) {
                        nextChild.left + min(nextChild.width / 2, tabWidth)
                    } else {
                        0
                    }
                if (tabLeft != 0) ViewPropertyObjectAnimator.animate(this).scrollX(tabLeft).setDuration(300L).start()
            }
        }
    }

    /**
     * Rebuilds every tab from scratch, so calling it again replaces rather than appends.
     */
    private fun populateTabs(token: Int, adapter: PagerAdapter) {
        if (token != pagerToken) return
        container.removeAllViews()
        (1..adapter.count).forEach { number ->
            callback?.createTab(adapter, number - 1, container)?.let { addToContainer(it)
                // Each tab's layout listener keeps its page position and the token current at
                // creation time.
                it.addOnLayoutChangeListener(LayoutChangeListener(number - 1, pagerToken, this))
            }
        }
    }

    fun setCallback(listener: WeakReference<TabCallback>) {
        callbackRef = listener
    }

    /**
     * The token is this listener's hashCode. Listeners from earlier setups stay on their pagers,
     * but their events no longer match.
     */
    fun setup(viewPager: ViewPager) {
        callback ?: throw IllegalArgumentException("callback is null")
        val listener = PagerListener(this)
        pagerToken = listener.hashCode()
        val adapter = viewPager.adapter;

        // With no adapter, tabs appear only once onAdapterChanged delivers one.
        adapter?.apply {
            populateTabs(pagerToken, this)
            selectTab(pagerToken, viewPager.currentItem)
        }

        viewPager.addOnPageChangeListener(listener)
        viewPager.addOnAdapterChangeListener(listener)
    }

    /**
     * Holds the tab view weakly, so the pager's listener list does not keep the view alive. Its
     * own hashCode is the token it sends.
     */
    private class PagerListener(view: ListTabView) : ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        private val viewRef = WeakReference<ListTabView>(view)

        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            val view = viewRef.get() ?: return
            newAdapter?.let { view.populateTabs(hashCode(), it) }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            val view = viewRef.get() ?: return
            view.selectTab(hashCode(), position)
        }
    }

    /**
     * position and pagerToken are fixed when the tab is created and are checked later against the
     * view's current token.
     */
    private class LayoutChangeListener(val position: Int, val pagerToken: Int, view: ListTabView) : View.OnLayoutChangeListener {
        private val viewRef = WeakReference<ListTabView>(view)

        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                    oldTop: Int, oldRight: Int, oldBottom: Int) {
            val view = viewRef.get() ?: return
            v ?: return
            view.onChildLaidOut(pagerToken, position, left, v)
        }
    }
}
