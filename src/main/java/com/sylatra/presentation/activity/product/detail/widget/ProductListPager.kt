/*
 * A ViewPager whose swiping can be switched off. While the flag is false, both touch hooks return
 * false before reaching ViewPager logic, so drags are neither intercepted nor handled.
 */
package com.sylatra.presentation.activity.product.detail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ProductListPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var enabled : Boolean = true
    override fun onInterceptTouchEvent(event: MotionEvent?) = enabled && super.onInterceptTouchEvent(event)
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = enabled && super.onTouchEvent(event)
    /**
     * Takes effect on the next touch event, and passing true restores normal swiping.
     */
    fun setSlideEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
