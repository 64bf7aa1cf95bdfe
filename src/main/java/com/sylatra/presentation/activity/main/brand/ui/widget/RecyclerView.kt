/*
 * RecyclerView that runs normal touch dispatch and then takes focus and calls hideKeyboard. It
 * skips this when the list already has focus, or when the touch was handled and either landed on
 * the adapter's first item or the list has no children.
 */
package com.sylatra.presentation.activity.main.brand.ui.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import app.ext.hideKeyboard

class RecyclerView(context: Context, attr: AttributeSet?) :
    androidx.recyclerview.widget.RecyclerView(context, attr) {

    private fun isTouchOnFirstChild(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }

        val firstChild = getChildAt(0) ?: return false
        // Checks adapter position 0, not just the first laid-out child, so the exemption applies
        // only while the top item is on screen.
        val isFirstChild = layoutManager?.getPosition(firstChild) == 0

        if (!isFirstChild) {
            return false
        }

        return RectF(
            firstChild.left.toFloat(),
            firstChild.top.toFloat(),
            firstChild.right.toFloat(),
            firstChild.bottom.toFloat()
        ).contains(ev.x, ev.y)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Taken before dispatch so the hit test uses the layout as it stood when the touch
        // arrived.
        val isTouchFirstChild = isTouchOnFirstChild(ev)
        val result = super.dispatchTouchEvent(ev)
        // Kotlin groups this as (handled and (empty or on first item)) or focused, so an unhandled
        // touch on the first item still takes focus.
        if (result && (childCount <= 0 || isTouchFirstChild) || isFocused) {
            return result
        }
        // take focus away from inner fields and close the keyboard
        this.requestFocus()
        this.hideKeyboard()
        return result
    }
}
