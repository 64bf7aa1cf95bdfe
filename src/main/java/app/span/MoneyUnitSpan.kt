/*
 * A metric-affecting span that shrinks the text it covers by a proportion and raises its baseline.
 * The same change runs for measuring and for drawing, so line layout and drawn glyphs agree.
 */
package app.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the currency unit after a price smaller than the number and raised toward its top, as a
 * superscript.
 */
class MoneyUnitSpan(private val proportion: Float = 0.7f) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    /**
     * Example: 40px text at 0.7 becomes 28px, and baselineShift drops by (40 - 28) * 0.9 = 10,
     * which raises the unit by 10px. The change adds to shifts made by earlier spans.
     */
    private fun apply(paint: TextPaint) {
        val size = paint.textSize
        paint.textSize = size * proportion
        // Lifts the smaller unit so its top lines up with the top of the number.
        paint.baselineShift -= ((size - paint.textSize) * 0.9f).toInt()
    }
}
