/*
 * A Material AppBarLayout that ignores touches while disabled.
 */
package com.sylatra.presentation.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class AppBarLayout(context: Context, attrs: AttributeSet) : com.google.android.material.appbar.AppBarLayout(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false here skips the superclass handling entirely, so the bar reacts to
        // touches only when enabled.
        if (!isEnabled) return false
        return super.onTouchEvent(ev)
    }
}
