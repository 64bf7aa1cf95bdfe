/*
 * A TextView that can build its text from styled attributes and caps its width in pixels. The
 * constructor reads the attributes once. onMeasure records the height spec and measures again at
 * the cap when the first pass comes out wider. onLayout reuses that recorded spec to measure again
 * if the laid-out bounds still exceed the cap.
 */
package com.sylatra.widgets.hint

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import com.sylatra.consumer.R.styleable as AttrIds
import app.ext.setFontForText
import kotlin.math.abs

class ComplexTextView : TextView {
    /**
     * Cap in pixels from attribute index 0; -1 means no cap, and both width checks test for it.
     */
    private var maxWidth = -1
    /**
     * Height spec from the last onMeasure, kept so the corrective measure in onLayout keeps the
     * parent's height constraint.
     */
    private var lastHeightSpec = -1

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        if (context != null && attrs != null) {
            with(context.obtainStyledAttributes(attrs, AttrIds.ComplexTextView)) {
                // The text is rebuilt only when indices 1, 2 and 3 are all set; otherwise the text
                // from the standard TextView attributes stays.
                if (hasValue(1) && hasValue(2) && hasValue(3)) {
                    val prefix = getText(1)
                    val suffix = getText(2)
                    val highlight = getString(3)
                    val builder = SpannableStringBuilder(prefix)
                    if (highlight != null) {
                        // The string at index 2 is passed as a font path read from the app assets,
                        // to be applied to the highlight text inside the builder.
                        builder.setFontForText(
                            text = highlight,
                            fontPath = suffix.toString(),
                            asset = this@ComplexTextView.resources.assets
                        )
                    }
                    text = builder
                }
                if (hasValue(0)) {
                    // getDimension returns float pixels and the cast truncates, so 120.7 becomes
                    // 120.
                    maxWidth = getDimension(0, -1f).toInt()
                }
                // Must come after every read, since a recycled TypedArray can no longer be used.
                recycle()
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val actualWidth = abs(left - right)
        // Example: left 0, right 300 and cap 240 give a width of 300, so the view is measured
        // again at exactly 240.
        if (maxWidth != -1 && actualWidth > maxWidth) {
            measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), lastHeightSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modifiedHeight = heightMeasureSpec
        lastHeightSpec = heightMeasureSpec
        // Example: cap 200 and a first pass 260 wide lead to a second pass at EXACTLY 200, so the
        // text wraps; the height spec is passed unchanged.
        if (maxWidth != -1 && measuredWidth > maxWidth) {
            val sideWise = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            super.onMeasure(sideWise, modifiedHeight)
        }
    }
}
