/*
 * Turns a downward drag into closing the host activity. onInterceptTouchEvent watches moves, and
 * claims the gesture once a mostly downward drag passes the touch slop while canSwipeBack allows
 * it. onTouchEvent then moves every child by translationY to follow the finger. On release it
 * either slides the children off and finishes the activity, or animates them back to zero. The
 * dragging flag and the start point are shared between the two touch methods.
 */
package com.sylatra.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A layout that closes its activity when the content is dragged down far enough, once the page
 * in front cannot scroll up any more. The page registers itself with setOverScroll; while it can
 * scroll up, or while no page is set, every touch goes to the content as usual.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A page that can tell whether its content can still scroll up.
     */
    interface SwipeListener {
        fun canScrollUp(): Boolean
    }

    /**
     * A page whose content may take drags itself, for example a zoomed image.
     */
    interface ScrollDelegate {
        fun canScroll(): Boolean
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    /**
     * Held weakly so the layout does not keep the page alive; once the page is collected,
     * canSwipeBack returns false.
     */
    private var swipeListenerRef: WeakReference<SwipeListener>? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null

    fun setOverScroll(listener: SwipeListener?) {
        swipeListenerRef = listener?.let { WeakReference(it) }
    }

    private fun canSwipeBack(): Boolean {
        val listener = swipeListenerRef?.get() ?: return false
        // The ScrollDelegate check comes first, so a page whose own content can still take the
        // drag keeps it, whatever canScrollUp says.
        if (listener is ScrollDelegate && listener.canScroll()) return false
        return !listener.canScrollUp()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used for both the start point and the deltas.
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                val dx = ev.rawX - downX
                // Only a mostly vertical drag downwards starts the swipe.
                if (!dragging && dy > touchSlop && dy > abs(dx) && canSwipeBack()) {
                    dragging = true
                    // Moving the start point to where the swipe began makes the content start from
                    // offset 0, rather than jumping by the slop distance.
                    downY = ev.rawY
                    velocityTracker = VelocityTracker.obtain()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Returning true takes over the rest of the gesture, so the children receive a cancel and
        // the later events reach onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) {
            // With no swipe in progress the layout behaves like a plain FrameLayout.
            return super.onTouchEvent(event)
        }
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The offset is clamped at zero, so dragging back above the start point pins the
                // content at the top rather than moving it up.
                setContentOffset((event.rawY - downY).coerceAtLeast(0f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val tracker = velocityTracker
                // 1000 asks for pixels per second, the same unit as scaledMinimumFlingVelocity.
                tracker?.computeCurrentVelocity(1000)
                val velocityY = tracker?.yVelocity ?: 0f
                tracker?.recycle()
                velocityTracker = null
                // The offset is read from the first child only; setContentOffset gives all
                // children the same translation.
                val offset = contentOffset()
                // A third of the height, or a downward fling, closes the screen.
                if (event.actionMasked == MotionEvent.ACTION_UP &&
                    (offset > height / 3f || (velocityY > minFlingVelocity && offset > touchSlop))
                ) {
                    // Only ACTION_UP can close. With a height of 1200, an offset over 400 closes,
                    // and so does a fast downward fling once the offset passes the slop; a cancel
                    // always settles back.
                    finishActivity()
                } else {
                    for (i in 0 until childCount) {
                        getChildAt(i).animate().translationY(0f).setDuration(SETTLE_DURATION).start()
                    }
                }
            }
        }
        return true
    }

    private fun contentOffset(): Float = if (childCount > 0) getChildAt(0).translationY else 0f

    private fun setContentOffset(offset: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationY = offset
        }
    }

    private fun finishActivity() {
        val activity = findActivity() ?: return
        if (childCount == 0) {
            // With no children there is nothing to slide, so the activity finishes at once with
            // its default transition.
            activity.finish()
            return
        }
        for (i in 0 until childCount) {
            // Every child gets its own end action, and the isFinishing check lets only the first
            // one finish the activity. Passing 0, 0 to overridePendingTransition drops the closing
            // animation, since the content has already slid away.
            getChildAt(i).animate().translationY(height.toFloat()).setDuration(SETTLE_DURATION)
                .withEndAction {
                    if (!activity.isFinishing) {
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
                .start()
        }
    }

    private fun findActivity(): Activity? {
        var current: Context? = context
        // Unwraps the ContextWrapper chain until an Activity turns up; it returns null if there is
        // none, and then finishActivity does nothing.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        private const val SETTLE_DURATION = 200L
    }
}
