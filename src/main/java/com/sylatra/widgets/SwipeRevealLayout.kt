/*
 * Slides the top child sideways to uncover the child beneath it. Its translationX stays between
 * minus range and 0, where range is the width of the hidden view. The intercept step picks out a
 * horizontal drag, onTouchEvent moves the main view with the finger, and on release moveTo settles
 * it and notifies the listener. onLayout applies the opened state again after each layout.
 */
package com.sylatra.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose main view (the last child) slides left to reveal the view behind it (the first
 * child), like a swipe-to-reveal action. A drag past half the hidden view's width opens the row,
 * anything less closes it again.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface SwipeListener {
        fun onSwipeClosed(view: SwipeRevealLayout)
        fun onSwipeOpened(view: SwipeRevealLayout)
        /**
         * @param progress 0 when closed, 1 when fully open
         */
        fun onSwipeProgress(view: SwipeRevealLayout, progress: Float)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeListener: SwipeListener? = null
    private var lockDrag = false
    private var opened = false
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false

    /**
     * The last child is drawn on top in a FrameLayout, which is why it is the one that slides.
     */
    private val mainView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null
    /**
     * Range is zero with fewer than two children or before layout, so the row cannot open.
     */
    private val range: Float get() = (secondaryView?.width ?: 0).toFloat()

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    /**
     * While locked, touches no longer move the row; its open or closed state is kept.
     */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun isOpened(): Boolean = opened

    fun open(animation: Boolean) = moveTo(true, animation)

    fun close(animation: Boolean) = moveTo(false, animation)

    private fun moveTo(open: Boolean, animation: Boolean) {
        val main = mainView ?: return
        // With a hidden view 240 px wide, opening moves the main view to -240.
        val target = if (open) -range else 0f
        if (animation) main.animate().translationX(target).start() else main.translationX = target
        val changed = opened != open
        opened = open
        // Progress is reported on every call; opened and closed fire only when the state actually
        // changes.
        swipeListener?.onSwipeProgress(this, if (open) 1f else 0f)
        if (changed) {
            if (open) swipeListener?.onSwipeOpened(this) else swipeListener?.onSwipeClosed(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The hidden view sits at the right edge, under the main view.
        secondaryView?.let { it.translationX = (width - it.width).toFloat() - it.left }
        // A new layout keeps an open row open, because the translation is reapplied from the
        // opened flag.
        mainView?.translationX = if (opened) -range else 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startOffset = mainView?.translationX ?: 0f
                dragging = false
            }
            // Only the horizontal distance is checked, in either direction.
            // requestDisallowInterceptTouchEvent stops a scrolling parent from taking the gesture
            // back.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When locked, touches get default handling and the row stays where it is.
        if (lockDrag) return super.onTouchEvent(event)
        val main = mainView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = main.translationX
                // DOWN also arrives here when no child takes it; returning true keeps the rest of
                // the gesture coming to this view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Worked numbers: an open row starts at -240, and a finger moving 100 px right
                // gives -140, reported as progress 140/240, about 0.58.
                val offset = (startOffset + event.x - downX).coerceIn(-range, 0f)
                main.translationX = offset
                if (range > 0f) swipeListener?.onSwipeProgress(this, -offset / range)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // A release or cancel opens the row only if more than half is revealed: with range
                // 240, a translation of -130 opens it and -110 closes it.
                moveTo(-main.translationX > range / 2f, true)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
