/*
 * Extends the library ConstraintLayout to infer soft-keyboard changes from height changes between
 * measure passes and, optionally, to freeze its height at the largest size seen. Each onMeasure
 * compares the current laid-out height with the new height spec size and, when the gap exceeds the
 * threshold, calls the weakly held KeyboardListener. Only after that does it optionally replace
 * the height spec, then delegate to the superclass.
 */
package com.sylatra.widgets

import android.content.Context
import android.util.AttributeSet
import com.sylatra.consumer.R.styleable as AttrIds
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt

class ConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private var keepLargestHeight = false
    private var maxMeasuredHeight = 0
    /**
     * A fixed 100dp gap converted to pixels; for example, density 3 gives 300 px, so smaller
     * height changes never reach the listener.
     */
    private val keyboardThreshold: Int = (100 * context.resources.displayMetrics.density).roundToInt()

    private var listenerReference: WeakReference<KeyboardListener>? = null

    var listener: KeyboardListener?
        get() = listenerReference?.get()
        set(value) {
            // Held weakly so this view does not keep the listener alive; once it is collected, the
            // getter returns null and callbacks are skipped.
            listenerReference = WeakReference(value)
        }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        isMotionEventSplittingEnabled = false
        if (attrs == null) {
            return
        }
        // Index 0 of attrIdsSet51 controls keepLargestHeight, and it stays false when the
        // attribute is absent.
        val a = context.obtainStyledAttributes(attrs, AttrIds.attrIdsSet51, 0, 0)
        keepLargestHeight = a.getBoolean(0, false)
        a.recycle()
    }

    private fun notifyHeightChanged(heightDiff: Int) {
        listener?.onHeightDiffChanged(heightDiff)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A positive value means the view is being asked to shrink, so 1920 laid out against a new
        // size of 1200 gives 720. That reports the diff, then calls onKeyboardShown. On the first
        // pass the height is 0, so any spec size above the threshold goes to the onKeyboardHidden
        // branch.
        val heightDiff: Int = height - measuredHeight
        if (abs(heightDiff) > keyboardThreshold) {
            if (heightDiff > 0) {
                notifyHeightChanged(heightDiff)
                listener?.onKeyboardShown(
                )
            } else {
                listener?.onKeyboardHidden()
            }
        }

        var measureSpec = heightMeasureSpec

        // With the flag set, the height spec becomes EXACTLY the largest size seen so far, so
        // after 1920 and then 1200 the layout is still measured at 1920.
        if (keepLargestHeight) {
            val newHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec)
            var maxMeasuredHeight = this.maxMeasuredHeight
            if (newHeightMeasureSpec < maxMeasuredHeight) {
                maxMeasuredHeight = maxMeasuredHeight
            } else {
                maxMeasuredHeight = newHeightMeasureSpec
                this.maxMeasuredHeight = maxMeasuredHeight
            }
            measureSpec = MeasureSpec.makeMeasureSpec(maxMeasuredHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

    interface KeyboardListener {
        fun onHeightDiffChanged(diffHeight: Int)
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
