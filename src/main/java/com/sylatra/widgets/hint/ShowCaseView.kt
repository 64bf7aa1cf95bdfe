/*
 * Draws a full-size overlay with a hole cut along a hint path. The bitmap, its canvas and the key
 * naming the hint last painted live in the companion object, so every instance shares one cache.
 * setHighlight stores the name and path and invalidates. onDraw then has updateCache size the
 * bitmap to the canvas and report whether a repaint is needed. On a repaint, drawOverlay erases
 * the path before copying the bitmap onto the screen.
 */
package com.sylatra.widgets.hint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class ShowCaseView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * CLEAR mode makes the pixels under the path transparent in the bitmap, so the content beneath
     * shows through.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        alpha = 0
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var highlightPath: Path? = null

    private fun updateCache(canvas: Canvas, name: String): Boolean {
        var isFresh = false
        if (cacheBitmap == null || cacheBitmap!!.isRecycled ||
            cacheBitmap!!.width != canvas.width ||
            cacheBitmap!!.height != canvas.height
        ) {
            if (cacheBitmap?.isRecycled == true) cacheBitmap?.recycle()
            // Created when the bitmap is missing, recycled or sized differently from the canvas;
            // clearing the key forces a repaint.
            cacheBitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
            cacheCanvas = Canvas(cacheBitmap!!)
            cacheKey = null
        }
        // The overlay is repainted and its hole cut when the hint name changes. A new bitmap or a
        // new highlight path clears the key, so the overlay is repainted then as well.
        if (cacheKey != name) {
            cacheKey = name
            cacheBitmap?.eraseColor(OVERLAY)
            isFresh = true
        }
        return isFresh
    }

    private fun drawOverlay(
        canvas: Canvas,
        name: String,
        path: Path
    ) {
        val isFresh = updateCache(canvas, name)
        if (isFresh) cacheCanvas?.drawPath(path, clearPaint)
        cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun setHighlight(name: String, path: Path) {
        hintName = name
        highlightPath = path
        // Clearing the key when the name is unchanged forces the new path to be cut.
        if (cacheKey == name) cacheKey = null
        invalidate()
    }

    private var hintName: String? = null

    override fun onDetachedFromWindow() {
        // Frees the shared cache only when it still holds this view's hint, so a cache painted for
        // another name is kept.
        if (cacheKey == hintName) {
            cacheBitmap?.run { if (!isRecycled) recycle() }
            cacheBitmap = null
            cacheKey = null
            cacheCanvas = null
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        // A zero-area canvas is skipped, since Bitmap.createBitmap rejects zero width or height.
        if (canvas == null || canvas.width * canvas.height <= 0 || hintName == null) return
        val path = highlightPath ?: return
        drawOverlay(canvas, hintName!!, path)
    }

    companion object {
        private val OVERLAY = Color.parseColor("#101a06")
        private var cacheKey: String? = null
        private var cacheCanvas: Canvas? = null
        private var cacheBitmap: Bitmap? = null
    }
}
