/*
 * Turns its child views into tabs by position. onFinishInflate gives each inflated child a click
 * listener that reports the child's index, and setSelectedTab marks only the child at the given
 * index as selected. The listener is read at click time, so it can be set or replaced after
 * inflation; children added after inflation get no click listener.
 */
package android.support.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The main screen's bottom bar: a row of tab items, its children in tab order. A tap on an item
 * selects it and tells the listener; the selected item is marked selected.
 */
class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(index: Int)
    }

    /**
     * The item views, by tab index (the coach marks point at them).
     */
    class MenuView internal constructor(private val bar: BottomNavigationView) {
        /**
         * Null when the index is outside the children.
         */
        fun getItemView(index: Int): View? = bar.getChildAt(index)
    }

    private var listener: OnTabSelectedListener? = null

    val menuView: MenuView?
        get() = MenuView(this)

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    fun setSelectedTab(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { listener?.onTabSelected(i) }
        }
    }
}
