/*
 * Advances the pager one page every 5 seconds on the main thread, wrapping from the last page to
 * the first, and pauses while a finger is down. The view is its own Runnable, and each run reposts
 * itself. Every start first removes any pending post, so at most one is queued. Scrolling restarts
 * on attach, on adapter change and on touch release, and stops on detach and on touch down.
 */
package com.sylatra.presentation.article.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter

// Pages forward automatically while not being touched
class ViewPager(context: Context, attributes: AttributeSet?) :
    androidx.viewpager.widget.ViewPager(context, attributes), Runnable {
    private val handler = Handler(Looper.getMainLooper())

    private fun stopAutoScroll() {
        handler.removeCallbacks(this)
    }

    private fun startAutoScroll() {
        stopAutoScroll()
        if (adapter != null) {
            handler.postDelayed(this, 5000)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoScroll()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                startAutoScroll()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    override fun run() {
        val count = adapter?.count ?: 0

        if (count > 1) {
            val current = currentItem
            // With count 3 this goes 0→1, 1→2, 2→0. With one page or none nothing moves, but run
            // still reschedules itself.
            val after = (if (current < count - 1) current + 1 else 0)
            if (after != currentItem) {
                setCurrentItem(after, true)
            }
        }
        startAutoScroll()
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        startAutoScroll()
    }

    companion object
}
