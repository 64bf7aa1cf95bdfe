/*
 * Draws a disc that shrinks to a ring: a filled circle sized by the outer progress, then a cleared
 * circle sized by the inner progress. The outer setter also recolours the paint, so the colour
 * always matches the disc's size. The two public Property objects let an ObjectAnimator drive both
 * progresses. Usually the outer progress runs ahead of the inner one, so the ring thins and then
 * disappears.
 */
package com.sylatra.widgets

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Property
import android.view.View

/**
 * The ring of the star's burst: a disc that grows with outerCircleRadiusProgress while a hole
 * cut from its centre grows with innerCircleRadiusProgress, so the disc thins into a ring and
 * vanishes. Its colour runs from START_COLOR to END_COLOR as the disc grows.
 */
class CircleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The paint's colour is set only in updateCircleColor, so it changes each time
     * outerCircleRadiusProgress is assigned.
     */
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR zeroes every pixel it covers in the view's layer, which draws the hole; this
        // relies on the software layer set in init.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val argbEvaluator = ArgbEvaluator()

    var outerCircleRadiusProgress = 0f
        set(value) {
            // The colour is recomputed before postInvalidate, so the next draw uses a colour that
            // matches the new radius; postInvalidate also allows setting from a non-UI thread.
            field = value
            updateCircleColor()
            postInvalidate()
        }

    var innerCircleRadiusProgress = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    init {
        // The hole is cleared from an offscreen layer, not from whatever lies behind the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun updateCircleColor() {
        // Worked numbers: an outer progress of 0.3 clamps to 0.5 and gives fraction 0, so
        // START_COLOR; 0.75 gives fraction 0.5, halfway between the two colours.
        val progress = outerCircleRadiusProgress.coerceIn(0.5f, 1f)
        // Only the second half of the growth blends the colour: 0.5 gives START_COLOR, 1 END_COLOR.
        circlePaint.color = argbEvaluator.evaluate((progress - 0.5f) * 2f, START_COLOR, END_COLOR) as Int
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is based on the shorter side so a full disc fits: a 200 by 300 view gives
        // maxRadius 100.
        val maxRadius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, outerCircleRadiusProgress * maxRadius, circlePaint)
        // The mask is drawn after the disc so it cuts into it; once the inner radius reaches the
        // outer one, nothing is left visible.
        canvas.drawCircle(cx, cy, innerCircleRadiusProgress * maxRadius, maskPaint)
    }

    companion object {
        private val START_COLOR = Color.parseColor("#FF5722")
        private val END_COLOR = Color.parseColor("#FFC107")

        @JvmField
        val INNER_CIRCLE_RADIUS_PROGRESS: Property<CircleView, Float> =
            object : Property<CircleView, Float>(Float::class.java, "innerCircleRadiusProgress") {
                override fun get(view: CircleView): Float = view.innerCircleRadiusProgress

                override fun set(view: CircleView, value: Float) {
                    view.innerCircleRadiusProgress = value
                }
            }

        @JvmField
        val OUTER_CIRCLE_RADIUS_PROGRESS: Property<CircleView, Float> =
            object : Property<CircleView, Float>(Float::class.java, "outerCircleRadiusProgress") {
                override fun get(view: CircleView): Float = view.outerCircleRadiusProgress

                override fun set(view: CircleView, value: Float) {
                    view.outerCircleRadiusProgress = value
                }
            }
    }
}
