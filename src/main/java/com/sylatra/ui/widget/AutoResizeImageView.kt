/*
 * Resizes an ImageView so its wrap_content side follows the drawable's aspect ratio, doing the
 * work inside onDraw. Each draw compares the drawable's intrinsic ratio with the padded content
 * area. When the ratios already match, or any size is zero, it draws normally. Otherwise it
 * computes the missing side from the fixed one, writes it into the layout params and returns
 * without drawing, so the new params lead to another layout and draw in which the ratios match.
 */
package com.sylatra.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

class AutoResizeImageView(
  context: Context?,
  attrs: AttributeSet?
):ImageView(context, attrs) {

  override fun onDraw(canvas: Canvas?) {
    val nullCanvas = canvas ?: run {
      return super.onDraw(canvas)
    }
    val safeDrawable = this@AutoResizeImageView.drawable ?: run {
      return super.onDraw(canvas)
    }

    val viewWidth = (safeDrawable.intrinsicWidth)
    val viewHeight = (safeDrawable.intrinsicHeight)

    val canvasWidth = width - (paddingLeft + paddingRight)
    val canvasHeight = height - (paddingTop + paddingBottom)

    when {
      (viewWidth.isZero() || viewHeight.isZero() || canvasWidth.isZero() || canvasHeight.isZero())
      ||
      (nullCanvas.isNotCanvasDifferent(viewWidth, viewHeight, canvasWidth, canvasHeight)) -> {
        return super.onDraw(nullCanvas)
      }
    }

    val safeLayoutParams = layoutParams

    val requestWidth = safeLayoutParams.width
    val requestHeight = safeLayoutParams.height

    // Resize the wrap_content side so the view matches the drawable's aspect ratio
    when {
      ((requestWidth != ViewGroup.LayoutParams.WRAP_CONTENT) && (requestHeight == ViewGroup.LayoutParams.WRAP_CONTENT)) -> {
        // Example: content width 300 and a 200×100 drawable give 300 * 100 / 200 = 150; with 10 px
        // top and bottom padding the height param becomes 170. Integer division truncates.
        val newHeight = (canvasWidth * viewHeight) / viewWidth
        if (newHeight == canvasHeight) return super.onDraw(canvas)
        safeLayoutParams.height = newHeight + (paddingTop + paddingBottom)
        layoutParams = safeLayoutParams
      }
      ((requestWidth == ViewGroup.LayoutParams.WRAP_CONTENT) && (requestHeight != ViewGroup.LayoutParams.WRAP_CONTENT)) -> {
        val newWidth = (canvasHeight * viewWidth) / viewHeight
        if (newWidth == canvasWidth) return super.onDraw(canvas)
        safeLayoutParams.width = newWidth + (paddingLeft + paddingRight)
        layoutParams = safeLayoutParams
      }
      else -> super.onDraw(canvas)
    }
  }

  private fun Int.isZero() =
      this == 0

  // True when both sizes have the same aspect ratio
  private fun Canvas.isNotCanvasDifferent(x: Int, y: Int, p: Int, q: Int) =
      (aspectRatio(x, y) == aspectRatio(p, q))

  private fun aspectRatio(x: Int, y: Int) =
    x.toFloat() / y
}
