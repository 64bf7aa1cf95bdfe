/*
 * Lets the user drag its first child down and release it, after which the child either slides off
 * the bottom or snaps back to 0. Nested scrolls from a descendant move the child's translationY.
 * The flags for touch, nested scroll and fling hold back a settle step. scheduleUpdate posts that
 * step to the main thread once the last pointer lifts, the nested scroll stops or a fling ends.
 * While a settle animation or fling runs, all touches are swallowed.
 */
package com.sylatra.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import java.lang.ref.WeakReference
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation

class SwipeBackContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), NestedScrollingParent2 {

    /**
     * Set from onStartNestedScroll until onStopNestedScroll; settle returns early while it is
     * true.
     */
    private var nestedScrolling = false
    /**
     * True while a settle animation runs, until its end action clears it.
     */
    private var animating = false
    /**
     * True from the start of a fling until its end listener fires.
     */
    private var flinging = false
    /**
     * Ids of pointers currently down, so settle waits until the last finger lifts.
     */
    private val pointerIds by lazy { HashSet<Int>() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One shared instance, so the removeCallbacks call in scheduleUpdate can drop an earlier post
     * of it.
     */
    private val updateStateRunnable by lazy { UpdateStateRunnable(this) }

    var callback: Callback?
        get() = null
        set(value) {}

    /**
     * Returns true without dispatching to children while animating or flinging, so no new drag
     * starts mid-animation.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (animating || flinging) return true
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                ev?.let {
                    for (i in 0 until it.pointerCount) {
                        pointerIds.add(it.getPointerId(i))
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                ev?.let { pointerIds.remove(it.getPointerId(it.actionIndex)) }
            }
            // UP and CANCEL remove every pointer in the event, including the one lifting.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                ev?.let {
                    for (i in 0 until it.pointerCount) {
                        pointerIds.remove(it.getPointerId(i))
                    }
                }
                if (pointerIds.isEmpty()) {
                    scheduleUpdate()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Takes scroll before the descendant does while the child is offset. With translationY 30, dy
     * 50 consumes 30 and resets it to 0, and dy 10 consumes 10 and leaves 20. A negative dy always
     * takes the first branch and grows the offset.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (childCount == 0 && dy <= 0) return
        val first = getChildAt(0)
        if (first.translationY != 0F) {
            val distance = first.translationY
            if (distance > dy) {
                consumed[1] = dy
                first.translationY -= dy
            } else {
                consumed[1] = first.translationY.toInt()
                first.translationY = 0F
            }
        }
    }

    /**
     * Downward scroll the descendant could not use pushes the child further down; dyUnconsumed -20
     * adds 20 to translationY.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        if (childCount != 0 && dyUnconsumed < 0) {
            val first = getChildAt(0)
            first.translationY -= dyUnconsumed
        }
    }

    /**
     * While the child is offset, the container runs the fling itself and returns true, so the
     * descendant gets none of it.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (childCount == 0) return super.onNestedPreFling(target, velocityX, velocityY)
        val first = getChildAt(0)
        if (first.translationY != 0F) {
            flinging = true
            val startY = first.translationY
            // Velocity is negated because a positive velocityY moves content upward, and the
            // offset stays between 0 and 1.2 times the height.
            FlingAnimation(first, DynamicAnimation.TRANSLATION_Y)
                .setStartVelocity(-velocityY)
                .setMinValue(0F)
                .setMaxValue(height * 1.2F)
                .setFriction(2F)
                .addEndListener { animation, canceled, value, velocity ->
                    flinging = false
                    // Passes the offset the fling started from, so settle judges by where the
                    // fling began.
                    scheduleUpdate(startY)
                }.start()
            return true
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY)
        }
    }

    /**
     * Accepts every nested scroll, whatever its axes.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        nestedScrolling = true
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrolling = false
        scheduleUpdate()
    }

    /**
     * Removing before posting merges several requests made in one pass of the queue into a single
     * settle. A null offset leaves any earlier pending offset in place.
     */
    private fun scheduleUpdate(offset: Float? = null) {
        offset?.let { updateStateRunnable.setPendingOffset(it) }
        mainHandler.removeCallbacks(updateStateRunnable)
        mainHandler.post(updateStateRunnable)
    }

    // Once no touch, scroll or fling is active, slides the child out or snaps it back to the top.
    private fun settle(offset: Float?) {
        if (childCount == 0) return
        val first = getChildAt(0)
        // Also returns if a touch, scroll or fling began after the post, or if the child already
        // rests at 0.
        if (pointerIds.isNotEmpty() || nestedScrolling || flinging || first.translationY == 0F) return
        // Slides out when the current offset, or the fling-start offset if one was given, is at
        // least half the height, or when the child is already at or past the bottom. With height
        // 1000, a fling from 600 that stops at 300 slides out, while a drag released at 400 snaps
        // back.
        if ((offset == null && first.translationY >= height / 2) || (offset != null && offset >= height / 2) || (offset != null && first.translationY >= height)) {
            // A child already fully past the bottom needs no animation.
            if (first.translationY < height) {
                animating = true
                first.animate()
                    .translationY(height.toFloat())
                    .setDuration(100L)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction { animating = false }
                    .start()
            }
        } else {
            animating = true
            first.animate()
                .translationY(0F)
                .setDuration(150L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { animating = false }
                .start()
        }
    }

    interface Callback {
    }

    companion object

    /**
     * Holds the container weakly so a queued post does not keep the view alive, and run does
     * nothing once the container is collected.
     */
    private class UpdateStateRunnable constructor(container: SwipeBackContainer) : Runnable {

        private val containerRef = WeakReference(container)
        private var pendingOffset: Float? = null

        fun setPendingOffset(offset: Float?) {
            pendingOffset = offset
        }

        override fun run() {
            containerRef.get()?.settle(pendingOffset)
            // Cleared after each run, so a later settle without an offset uses the current
            // translation.
            pendingOffset = null
        }
    }
}
