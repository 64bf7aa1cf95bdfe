/*
 * Drives a collapsing top bar. A subclass supplies the bar and a large title view, then registers
 * its lists and app bars. One shared listener then rechecks, on every scroll or offset change,
 * whether the large title has passed the bar's title, and shows or hides the small title and
 * divider. Registered views are held weakly so onDestroyView can unregister the listener without
 * keeping them alive.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference

abstract class CollapsingTopBarFragment : InjectingFragment() {
    val viewsById: MutableMap<Int, View> = mutableMapOf()
    /**
     * One lazily built instance serves every registered RecyclerView and AppBarLayout, so the
     * remove calls can find it again.
     */
    private val scrollListener by lazy { ScrollListener() }
    /**
     * Keyed by the view's hashCode, so registering the same view twice overwrites its entry
     * instead of adding another.
     */
    private val weakViews by lazy { ArrayMap<Int, WeakReference<View>>() }

    private val topBarEnabled = true

    protected abstract fun getTopBarView(): View?
    protected abstract fun getLargeTitleView(): View?

    protected open fun isTopBarEnabled() = topBarEnabled

    /**
     * Removing before adding keeps a view from receiving the listener twice when attached again.
     */
    fun attachRecyclerView(view: RecyclerView) {
        if (isTopBarEnabled()) {
            view.removeOnScrollListener(scrollListener)
            view.addOnScrollListener(scrollListener)
            weakViews[view.hashCode()] = WeakReference(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (isTopBarEnabled()) {
            // Starts the four icon slots invisible, which keeps their layout space, before the
            // base view is created. Each id must exist in the top bar view.
            getTopBarView()?.also {
                it.findViewById<ImageView>(ViewIds.topBarLeadingIcon).isInvisible = true
                it.findViewById<ImageView>(ViewIds.topBarTrailingIcon).isInvisible = true
                it.findViewById<ImageView>(ViewIds.topBarSecondaryIcon).isInvisible = true
                it.findViewById<ImageView>(ViewIds.topBarActionIcon).isInvisible = true
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaches the shared listener from each registered view that is still alive, picking the
        // removal call by view type. Collected views are skipped, and the map is then emptied.
        weakViews.forEach {
            when (val view = it.value.get()) {
                is AppBarLayout -> {
                    view.removeOnOffsetChangedListener(scrollListener)
                }
                is RecyclerView -> {
                    view.removeOnScrollListener(scrollListener)
                }
            }
        }
        weakViews.clear()
        super.onDestroyView()
        clearViewCache()
    }

    // Shows the top bar title once the large title has scrolled above the title's centre line.
    protected open fun updateTopBarVisibility(topBar: View, largeTitle: View) {
        // Example: if the small title's top sits at window y 40 and its height is 24, the
        // threshold is 52. A large title top at 50 shows the title and divider; a top at 60 hides
        // them.
        val coordinates = IntArray(2) { 0 }
        largeTitle.getLocationInWindow(coordinates)
        val topBarTitleCoordinates = IntArray(2) { 0 }
        topBar.findViewById<TextView>(ViewIds.topBarTitle).getLocationInWindow(topBarTitleCoordinates)
        val locationY =
            topBarTitleCoordinates[1] + topBar.findViewById<TextView>(ViewIds.topBarTitle).height / 2
        // Each branch also checks the current state, so visibility is written only when it has to
        // flip.
        if (topBar.findViewById<TextView>(ViewIds.topBarTitle).isVisible.not() && coordinates[1] <= locationY) {
            topBar.findViewById<TextView>(ViewIds.topBarTitle).isVisible = true
            topBar.findViewById<View>(ViewIds.topBarDivider).isVisible = true
        } else if (topBar.findViewById<TextView>(ViewIds.topBarTitle).isVisible && coordinates[1] > locationY) {
            topBar.findViewById<TextView>(ViewIds.topBarTitle).isInvisible = true
            topBar.findViewById<View>(ViewIds.topBarDivider).isInvisible = true
        }
    }

    /**
     * Same register pattern as attachRecyclerView, but for the app bar's offset changes.
     */
    protected fun attachAppBarLayout(layout: AppBarLayout) {
        if (isTopBarEnabled()) {
            layout.removeOnOffsetChangedListener(scrollListener)
            layout.addOnOffsetChangedListener(scrollListener)
            weakViews[layout.hashCode()] = WeakReference(layout)
        }
    }

    protected open fun setTitleRes(titleRes: Int) {
        if (isTopBarEnabled()) {
            getTopBarView()?.also {
                // A missing title view is skipped without error.
                it.findViewById<TextView>(ViewIds.topBarTitle)?.setText(titleRes)
            }
        }
    }

    protected open fun setTitle(title: String) {
        if (isTopBarEnabled()) {
            (getTopBarView()?.findViewById<TextView>(ViewIds.topBarTitle))?.text = title
        }
    }

    override fun clearViewCache() {
        viewsById.clear()
    }

    /**
     * All three callbacks run the same check, and do nothing while either view is absent.
     */
    protected inner class ScrollListener : RecyclerView.OnScrollListener(), AppBarLayout.OnOffsetChangedListener {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val topBarView = getTopBarView() ?: return
            val largeTitle = getLargeTitleView() ?: return
            updateTopBarVisibility(topBarView, largeTitle)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val topBarView = getTopBarView() ?: return
            val largeTitle = getLargeTitleView() ?: return
            updateTopBarVisibility(topBarView, largeTitle)
        }

        override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
            val topBarView = getTopBarView() ?: return
            val largeTitle = getLargeTitleView() ?: return
            updateTopBarVisibility(topBarView, largeTitle)
        }
    }
}
