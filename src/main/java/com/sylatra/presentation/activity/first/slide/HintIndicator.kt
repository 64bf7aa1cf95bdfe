/*
 * Draws a row of page-indicator dots for a ViewPager or RecyclerView, with the current dot
 * stretched into a pill that shrinks as the next one grows during a scroll. Each attach method
 * wraps its source in a CountSource. That source reads the page count from the adapter, writes the
 * shared position and offset fields from its scroll callbacks, and invalidates the view. onDraw
 * pulls the count, rebuilds the Dot list when the count changes, and has each Dot draw itself from
 * that state. Listeners are added while the view is attached to a window and removed on detach.
 */
package com.sylatra.presentation.activity.first.slide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sylatra.consumer.R
import java.lang.ref.WeakReference
import java.util.ArrayList

class HintIndicator : View {
    /**
     * Rebuilt by createDots only when the adapter count changes, so later changes to color,
     * distance or applyAlpha reach the dots only on the next rebuild.
     */
    private val dots = ArrayList<Dot>()
    private var position = 0
    /**
     * Fraction from 0 to 1 of the way from position towards position + 1.
     */
    private var offset = 0f
    /**
     * Tracks window attachment, so an attach call either adds its listener at once or leaves that
     * to onAttachedToWindow.
     */
    private var attached = false
    private var count = 0
    private var counter: CountSource? = null

    var distance = 0
    var color = Color.BLACK
    var applyAlpha = true

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null && attrs != null) {
            // The attribute set itself is not read; color and spacing come from app resources.
            readAttributes(context)
        }
    }

    private fun createDots() {
        dots.clear()
        for (i in 0 until count) {
            val dot = Dot(i, applyAlpha)
            dot.color = color
            dot.spacing = distance
            dots.add(dot)
        }
    }

    private fun readAttributes(context: Context) {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        distance = resources.getDimension(R.dimen.dp_18).toInt()
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        val recyclerViewCounter = RecyclerViewCounter(recyclerView)
        // Before window attachment no listener is added here; onAttachedToWindow adds it later
        // through the counter stored below.
        if (attached) {
            recyclerView.addOnScrollListener(recyclerViewCounter)
            invalidate()
        }
        counter = recyclerViewCounter
    }

    fun attachViewPager(viewPager: ViewPager) {
        val viewPagerCounter = ViewPagerCounter(viewPager)
        if (attached) {
            viewPager.addOnPageChangeListener(viewPagerCounter)
            invalidate()
        }
        counter = viewPagerCounter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        counter?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        counter?.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        // Nothing is drawn until a source is attached and its adapter is set, because a null count
        // ends the draw.
        val counterValue = counter?.getCount() ?: return
        if (counterValue != count) {
            count = counterValue
            createDots()
        }
        if (canvas != null) {
            // Dot diameter is the shorter canvas side, so in a wide view the height sets dot size.
            val minSide = Math.min(canvas.width, canvas.height)
            dots.forEach { it.draw(canvas, counterValue, minSide, position, offset) }
        }
    }

    private interface CountSource {
        fun getCount(): Int?
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }

    private inner class ViewPagerCounter(viewPager: ViewPager) : ViewPager.OnPageChangeListener,
        CountSource {
        private val pagerRef: WeakReference<ViewPager> = WeakReference(viewPager)

        override fun getCount(): Int? {
            val pager = pagerRef.get()
            return pager?.adapter?.count
        }

        override fun onAttachedToWindow() {
            val pager = pagerRef.get()
            pager?.addOnPageChangeListener(this)
        }

        override fun onDetachedFromWindow() {
            val pager = pagerRef.get()
            pager?.removeOnPageChangeListener(this)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // ignore
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@HintIndicator.position = position
            this@HintIndicator.offset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            this@HintIndicator.position = position
            offset = 0f
            invalidate()
        }
    }

    private inner class RecyclerViewCounter(recyclerView: RecyclerView) : RecyclerView.OnScrollListener(),
        CountSource {
        private val recyclerRef: WeakReference<RecyclerView> = WeakReference(recyclerView)

        override fun getCount(): Int? {
            val recycler = recyclerRef.get()
            return recycler?.adapter?.itemCount
        }

        override fun onAttachedToWindow() {
            val recycler = recyclerRef.get()
            recycler?.addOnScrollListener(this)
        }

        override fun onDetachedFromWindow() {
            val recycler = recyclerRef.get()
            recycler?.removeOnScrollListener(this)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (recyclerView.getChildCount() == 0) {
                return
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val maxPosition: Int = recyclerView.getChildCount() - 1
                // first child whose left edge is on screen becomes the current position
                for (i in 0..maxPosition) {
                    val child = recyclerView.getChildAt(i)
                    if (child.left >= 0) {
                        position = recyclerView.getChildAdapterPosition(child)
                        break
                    }
                }
                // If no child has its left edge at zero or beyond, position keeps its last value
                // and only the offset is reset.
                offset = 0f
                invalidate()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.getChildCount() == 0) {
                return
            }
            val child = recyclerView.getChildAt(0)
            val left = child.left
            position = recyclerView.getChildAdapterPosition(child)
            // This assumes children as wide as the list: with a width of 1080 and the first
            // child's left at -270, offset is 0.25 toward the next item.
            offset = -left.toFloat() / recyclerView.width
            invalidate()
        }
    }

    private class Dot(private val index: Int, private val applyAlpha: Boolean) {
        var spacing: Int = 0
        var color: Int = 0

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val path = Path()
        /**
         * Alpha of inactive dots; the current and next dots move between this and full opacity as
         * offset changes.
         */
        private val scale = 0.3f

        fun draw(canvas: Canvas, count: Int, minSide: Int, pos: Int, offset: Float) {
            // the current dot is stretched to a pill of three dot widths, hence the extra 2 * minSide
            val totalWidth = count * minSide + spacing * (count - 1)
            // Example: count 3, minSide 10, spacing 5 and canvas width 100 give totalWidth 40 and
            // startX (100 - 40 - 20) / 2 = 20, which centers the row plus the pill.
            val startX = (canvas.width - totalWidth - 2 * minSide) / 2
            val radius = minSide / 2f
            var alpha = scale
            path.reset()
            when (index) {
                in 0 until pos -> {
                    val x = startX + (spacing + minSide) * index + radius
                    path.addCircle(x, radius, radius, Path.Direction.CCW)
                }
                // At offset 0 the pill runs from x to x + 2 * minSide at full alpha, and as offset
                // reaches 1 it shrinks to a single circle at alpha scale. With the example
                // numbers, dot 0 spans centers 25 to 45.
                pos -> {
                    val x = startX + (spacing + minSide) * index + radius
                    val nextX = x + minSide * 2f
                    val distanceX = nextX - x
                    val stepX = distanceX * (1 - offset)
                    alpha += (1 - scale) * (1 - offset)
                    path.addCircle(x, radius, radius, Path.Direction.CCW)
                    path.addCircle(x + stepX, radius, radius, Path.Direction.CCW)
                    path.addRect(x, 0f, x + stepX, minSide.toFloat(), Path.Direction.CCW)
                }
                // Mirrors the current dot: its right circle stays at the pushed-out center (60 in
                // the example), and a pill grows leftward to 40 as offset goes to 1, with alpha
                // 0.3 + 0.7 * offset. At offset 0.5, both dots draw at 0.65.
                pos + 1 -> {
                    val x = startX + (spacing + minSide) * index + radius + 2 * minSide
                    val nextX = x - minSide * 2f
                    val distanceX = nextX - x
                    val stepX = distanceX * offset
                    alpha += (1 - scale) * offset
                    path.addCircle(x, radius, radius, Path.Direction.CCW)
                    path.addCircle(x + stepX, radius, radius, Path.Direction.CCW)
                    path.addRect(x + stepX, 0f, x, minSide.toFloat(), Path.Direction.CCW)
                }
                else -> {
                    // Dots after the pair are shifted right by 2 * minSide to leave room for the
                    // pill; index 2 in the example sits at 75.
                    val x = startX + (spacing + minSide) * index + radius + minSide * 2f
                    path.addCircle(x, radius, radius, Path.Direction.CCW)
                }
            }
            // With applyAlpha off, every dot uses color as is and only the shape marks the current
            // page.
            paint.color = if (applyAlpha) {
                Color.argb((255 * alpha).toInt(), Color.red(color), Color.green(color), Color.blue(color))
            } else {
                color
            }
            canvas.drawPath(path, paint)
        }
    }
}
