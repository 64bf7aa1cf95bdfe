package com.sylatra.widgets

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

/**
 * Span that applies a given Typeface object. It fakes bold or italic when the previous paint style
 * had them but the new typeface lacks them.
 */
class TypefaceSpan(private val family: String, private val type: Typeface) : android.text.style.TypefaceSpan(
    family
) {

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Keeps the old style bits the new typeface lacks; for example, BOLD_ITALIC (3) replaced
        // by ITALIC (2) gives 1, so only fake bold is added.
        val fakeStyle = oldStyle and typeface.style.inv()

        if ((fakeStyle and Typeface.BOLD) != 0) paint.isFakeBoldText = true
        if ((fakeStyle and Typeface.ITALIC) != 0) paint.textSkewX = -0.25f

        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
       super.updateDrawState(ds)
       applyTypeface(ds, type)
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyTypeface(paint, type)
    }

}
