/*
 * RecyclerView that caps its measured height at maxHeight, where null means no cap. onMeasure
 * stores the width spec for the setter and onLayout, which use it to re-measure when the cap
 * changes or the laid-out height exceeds it.
 */
package com.sylatra.presentation.scope.fragment.dialog.checkout

import android.content.Context
import android.util.AttributeSet

import kotlin.math.abs

class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        androidx.recyclerview.widget.RecyclerView(context, attrs) {

    private var widthSpec: Int? = null

    var maxHeight: Int? = null
        set(value) {

            if (field != value) {
                field = value

                val spec = widthSpec
                val maxHeight = value
                // Before the first onMeasure widthSpec is null, so a new cap is only stored until
                // the next measure pass.
                if (maxHeight != null && spec != null) {

                    measure(spec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
                }
            }
        }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        super.onLayout(changed, l, t, r, b)

        val widthMeasureSpec = widthSpec
        val maxHeight = this.maxHeight
        // abs(t - b) is the laid-out height: with t 0, b 800 and a cap of 500 it re-measures at
        // exactly 500.
        if (widthMeasureSpec != null && maxHeight != null && abs(t - b) > maxHeight) {

            val heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        this.widthSpec = widthMeasureSpec

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // A height equal to or below the cap keeps the first measurement.
        maxHeight?.takeIf { measuredHeight > it }?.let {

            val maxHeight = MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, maxHeight)
        }
    }
}
