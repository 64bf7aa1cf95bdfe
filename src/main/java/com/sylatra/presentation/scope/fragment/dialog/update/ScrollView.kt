/*
 * ScrollView capped at the dp_407 dimension. onMeasure re-measures with the cap as an exact height
 * when the normal pass is taller, and onLayout re-measures with the stored width spec when the
 * laid-out height exceeds it.
 */
package com.sylatra.presentation.scope.fragment.dialog.update

import android.content.Context
import android.util.AttributeSet

import com.sylatra.consumer.R

import kotlin.math.abs

class ScrollView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : android.widget.ScrollView(
    context,
    attrs
) {

    /**
     * Resolved on first use, once resources exist; getDimension gives pixels and toInt drops the
     * fraction.
     */
    private val maxHeight: Int by lazy { resources.getDimension(R.dimen.dp_407).toInt() }

    private var lastWidthSpec: Int? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        super.onLayout(changed, l, t, r, b)

        val widthMeasureSpec = lastWidthSpec
        val maxHeight = this.maxHeight
        val height = abs(t - b)
        // No re-measure happens before the first onMeasure stores a width spec.
        if (widthMeasureSpec != null && height > maxHeight) {

            val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            measure(widthMeasureSpec, heightSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        lastWidthSpec = widthMeasureSpec

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val maxHeight = this.maxHeight
        // For example 600 px of content against a 500 px cap gives a second pass fixed at 500.
        if (measuredHeight > maxHeight) {

            val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightSpec)
        }
    }
}
