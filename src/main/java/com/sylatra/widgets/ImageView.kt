/*
 * Fresco SimpleDraweeView that, when given a nonzero width-to-height ratio, derives its height
 * from the width it is offered. The ratio comes from XML or setAspectWidthRatio, and onMeasure
 * turns it into an exact height spec.
 */
package com.sylatra.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.sylatra.consumer.R.styleable as AttrIds
import com.facebook.drawee.view.SimpleDraweeView

@SuppressLint("CustomViewStyleable")
open class ImageView : SimpleDraweeView {

    private var aspectWidthRatio = 0f

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        val a = context.obtainStyledAttributes(attrs, AttrIds.attrIdsSet51, 0, 0)
        // Index 3 of attrIdsSet51; the default of 0 keeps normal measuring.
        aspectWidthRatio = a.getFloat(3, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectWidthRatio == 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val bitmapWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Truncates toward zero; for example, width 1080 and ratio 1.5 give an exact height of
            // 720.
            val height = (bitmapWidth / aspectWidthRatio).toInt()
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        }
    }

    fun setAspectWidthRatio(aspectRatio: Float) {
        this.aspectWidthRatio = aspectRatio
        // Triggers a new measure so the changed ratio takes effect.
        requestLayout()
    }

}
