/*
 * Draws seven dots spaced evenly around the centre, moved outwards by currentProgress. The setter
 * only invalidates, and onDraw works out distance, size and alpha from the progress on every
 * frame. The CURRENT_PROGRESS Property lets an ObjectAnimator drive the progress.
 */
package com.sylatra.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Property
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * The dots of the star's burst: DOTS_COUNT dots fly out from the centre as currentProgress goes
 * from 0 to 1, shrinking and fading out over the last part of the way.
 */
class DotsView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    var currentProgress = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxDistance = minOf(width, height) / 2f
        // Nothing is drawn before layout gives the view a size, or while the progress is zero or
        // negative.
        if (maxDistance <= 0f || currentProgress <= 0f) return
        // Dot radius is a tenth of half the shorter side: a 200 px wide view gives distance 100
        // and dot radius 10.
        val maxDotSize = maxDistance / 10f
        val progress = currentProgress.coerceIn(0f, 1f)
        // The dots reach 80% of the way in the first 70% of the progress and ease out after.
        val distance = if (progress < 0.7f) {
            // Subtracting maxDotSize keeps a full-size dot inside the view. Worked numbers:
            // progress 0.35 gives 0.35/0.7*0.8 = 0.4 of the 90 px travel, so 36 px; at 1 the
            // centre reaches 90 px.
            progress / 0.7f * 0.8f * (maxDistance - maxDotSize)
        } else {
            (0.8f + (progress - 0.7f) / 0.3f * 0.2f) * (maxDistance - maxDotSize)
        }
        // Above 0.7, size and alpha fall linearly to zero: at 0.85 the factor is 0.5, giving half
        // the radius and alpha 127. Clamping to 1 keeps both from going negative.
        val size = if (progress < 0.7f) maxDotSize else maxDotSize * (1f - (progress - 0.7f) / 0.3f)
        val alpha = if (progress < 0.7f) 255 else (255 * (1f - (progress - 0.7f) / 0.3f)).toInt()
        val cx = width / 2f
        val cy = height / 2f
        for (i in 0 until DOTS_COUNT) {
            // Dot 0 sits to the right of the centre, and later dots step about 51.4 degrees
            // clockwise, because screen y grows downwards.
            val angle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE)
            // The four colours cycle, so dots 4 to 6 reuse the first three.
            dotPaint.color = DOT_COLORS[i % DOT_COLORS.size]
            // Setting the colour resets the alpha, so the fade is applied after it.
            dotPaint.alpha = alpha
            canvas.drawCircle(
                cx + (distance * cos(angle)).toFloat(),
                cy + (distance * sin(angle)).toFloat(),
                size,
                dotPaint
            )
        }
    }

    companion object {
        private const val DOTS_COUNT = 7
        private const val OUTER_DOTS_POSITION_ANGLE = 360.0 / DOTS_COUNT
        private val DOT_COLORS = intArrayOf(
            Color.parseColor("#FFC107"),
            Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#F44336")
        )

        @JvmField
        val CURRENT_PROGRESS: Property<DotsView, Float> =
            object : Property<DotsView, Float>(Float::class.java, "currentProgress") {
                override fun get(view: DotsView): Float = view.currentProgress

                override fun set(view: DotsView, value: Float) {
                    view.currentProgress = value
                }
            }
    }
}
