/*
 * RecyclerView that disables touch splitting and ignores touches while disabled. When cheat is
 * set, a touch arriving while the view is disabled re-enables it, but only if scrolling has
 * stopped.
 */
package com.sylatra.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class RecyclerView : androidx.recyclerview.widget.RecyclerView {

    var cheat = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        disableTouchSplitting()
    }

    private fun disableTouchSplitting() {
        isMotionEventSplittingEnabled = false
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        // While scrolling is not idle, the event is dropped entirely. Once it is idle, the view
        // re-enables itself and handles this same event normally.
        if (cheat && !isEnabled) {
            if (scrollState == SCROLL_STATE_IDLE) {
                isEnabled = true
            } else {
                return false
            }
        }
        return super.dispatchTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning false while disabled stops the superclass from scrolling or flinging.
        return if (!isEnabled) {
            false
        } else super.onTouchEvent(e)
    }
}
