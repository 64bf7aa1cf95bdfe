/*
 * Shrinks a rect in place around its center to the given fractions of its width and height.
 */
package app.outline

import android.graphics.Rect

object RectUtils {

    fun shrinkRect(rect: Rect, widthFraction: Float, heightFraction: Float) {
        insetRect(rect, widthFraction, heightFraction)
    }

    private fun insetRect(rect: Rect, widthFraction: Float, heightFraction: Float) {
        val newWidth = rect.width() * widthFraction
        val newHeight = rect.height() * heightFraction
        // Example: width 100 at fraction 0.8 gives newWidth 80 and insetX 10, so left moves right
        // by 10 and right moves left by 10. The sides are truncated by toInt. Fractions above 1
        // make the rect larger.
        val insetX = (rect.width() - newWidth) / 2f
        val insetY = (rect.height() - newHeight) / 2f

        rect.set(
            (rect.left + insetX).toInt(),
            (rect.top + insetY).toInt(),
            (rect.right - insetX).toInt(),
            (rect.bottom - insetY).toInt()
        )
    }
}
