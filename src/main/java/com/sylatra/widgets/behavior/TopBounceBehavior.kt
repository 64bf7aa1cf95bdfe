/*
 * Pulls a CoordinatorLayout child down past its top through nested scrolling. onStartNestedScroll
 * accepts vertical scrolls and stops any springback. onNestedScroll turns a touch scroll left over
 * at the top into a damped pull. onNestedPreScroll takes a pull back before the list scrolls up.
 * onStopNestedScroll springs the child back. Every offset change goes through setOffset, which
 * reports the fraction of the largest pull to the nearest BottomSheetCallback.
 */
package com.sylatra.widgets.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Lets a scrolling child be pulled down past its top, with resistance, and springs it back on
 * release. While it is pulled, the fragment that holds the view hears the pull through
 * BottomSheetCallback, with the offset as a fraction of the largest pull (0 at rest, 1 at most).
 */
class TopBounceBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    interface BottomSheetCallback {
        fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float)
    }

    private var bounceEnabled = true
    private var settleAnimator: ValueAnimator? = null

    /**
     * With bouncing off, no new pull starts; a pull in progress still settles back.
     */
    fun setBounceEnabled(enabled: Boolean) {
        bounceEnabled = enabled
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (!bounceEnabled || axes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) {
            return false
        }
        // Cancelling lets a finger that lands during the springback carry on from the current
        // offset.
        settleAnimator?.cancel()
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Scrolling up while pulled first takes the pull back before the list scrolls.
        if (dy > 0 && child.translationY > 0f) {
            // Worked numbers: with the child pulled 40 px and an upward scroll of 60, 40 is taken,
            // the offset returns to 0 and 20 is left for the list. This runs even with bouncing
            // off, so an active pull can still be pushed back.
            val taken = minOf(dy.toFloat(), child.translationY)
            setOffset(child, child.translationY - taken)
            // toInt drops the fraction, so any sub-pixel part is left for the scrolling view.
            consumed[1] = taken.toInt()
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Only a finger pulling down past the top moves the child; flings stop at the top.
        if (bounceEnabled && dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) {
            val maxOffset = maxOffset(child)
            // dyUnconsumed is negative for a downward pull, and the pull moves at half speed: -20
            // gives +10 px. A 1000 px tall child stops at 300.
            val next = (child.translationY - dyUnconsumed * RESISTANCE).coerceAtMost(maxOffset)
            setOffset(child, next)
            // The whole leftover is reported as consumed, though the child moved only half of it.
            consumed[1] += dyUnconsumed
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        // Only the end of a touch scroll springs back; the end of a fling does not start the
        // animation.
        if (type == ViewCompat.TYPE_TOUCH && child.translationY > 0f) {
            settle(child)
        }
    }

    private fun settle(child: View) {
        settleAnimator?.cancel()
        settleAnimator = ValueAnimator.ofFloat(child.translationY, 0f).apply {
            duration = SETTLE_DURATION
            interpolator = DecelerateInterpolator()
            // Each animation frame goes through setOffset, so the callback follows the springback
            // down to 0.
            addUpdateListener { setOffset(child, it.animatedValue as Float) }
            start()
        }
    }

    private fun maxOffset(child: View): Float = child.height * MAX_PULL_FRACTION

    private fun setOffset(child: View, offset: Float) {
        child.translationY = offset
        val maxOffset = maxOffset(child)
        // An unmeasured child has a largest pull of 0, which gives 0 instead of a division by
        // zero; otherwise 150 of 300 gives 0.5.
        val slideOffset = if (maxOffset > 0f) offset / maxOffset else 0f
        findCallback(child)?.onBottomSheetSlide(child, slideOffset)
    }

    private fun findCallback(view: View): BottomSheetCallback? {
        // findFragment throws IllegalStateException for a view that is not inside a fragment; that
        // case falls through to the context check.
        var fragment: Fragment? = try {
            FragmentManager.findFragment<Fragment>(view)
        } catch (notInFragment: IllegalStateException) {
            null
        }
        // The nearest fragment, or parent fragment, that implements the callback wins; if none
        // does, the view's context is used if it implements it. The lookup runs on every offset
        // change.
        while (fragment != null) {
            if (fragment is BottomSheetCallback) return fragment
            fragment = fragment.parentFragment
        }
        return view.context as? BottomSheetCallback
    }

    companion object {
        private const val RESISTANCE = 0.5f
        private const val MAX_PULL_FRACTION = 0.3f
        private const val SETTLE_DURATION = 250L
    }
}
