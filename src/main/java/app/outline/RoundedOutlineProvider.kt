/*
 * Gives a view a rounded rectangle outline: the background's bounds, shrunk around the center by
 * the two fractions, moved down by verticalOffset pixels, with cornerRadius corners.
 */
package app.outline

import android.annotation.TargetApi
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

@TargetApi(21)
class RoundedOutlineProvider(
    private val cornerRadius: Float = 0f,
    private var widthFraction: Float = 1f,
    private var heightFraction: Float = 1f,
    private var verticalOffset: Int = 0) : ViewOutlineProvider() {

    /**
     * Reused on every call.
     */
    private val bounds = Rect()

    override fun getOutline(view: View?, outline: Outline?) {
        // With no view or background, bounds keeps the previous call's value, which is empty on
        // the first call.
        view?.background?.copyBounds(bounds)
        RectUtils.shrinkRect(bounds, widthFraction, heightFraction)
        bounds.offset(0, verticalOffset)
        outline?.setRoundRect(bounds, cornerRadius)
    }
}
