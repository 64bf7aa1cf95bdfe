/*
 * Draws a horizontal progress fill from 0 to 100 by clipping a styled drawable to the displayed
 * share of the view's width. Setting progress stores a clamped target. When animation is enabled,
 * it runs a ValueAnimator from the displayed value to that target. Each animator carries the
 * revision number current when it started, so only the newest one may change what is drawn.
 * Listeners hear of changes in the setter and of completion in onDraw.
 */
package com.sylatra.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.sylatra.consumer.R
import app.ext.reportError

import java.lang.ref.WeakReference

import kotlin.math.abs

class CartProgressBar @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet?,
  defStyle: Int = 0
):View(context, attrs, defStyle) {

  interface ProgressListener {

    fun onProgressChanged(progress: Int)
    fun onProgressComplete(view: CartProgressBar)
  }

  private class ProgressUpdateListener(
    private val token: Int,
    view: CartProgressBar
  ):ValueAnimator.AnimatorUpdateListener {

    private val barRef = WeakReference(view)

    val bar: CartProgressBar?
      get() = barRef.get()

    override fun onAnimationUpdate(animation: ValueAnimator) {
      val animatedValue =
          (animation.animatedValue as? Int) ?: 0

      bar?.run {
        setDisplayedProgressIfCurrent(token, animatedValue)
      }
    }
  }

  private var listenerRef: WeakReference<ProgressListener?>? = null
  private var progressDrawable: Drawable? = null
  private var targetProgress = 0
  private var displayedProgress = 0
  /**
   * Bumped on each accepted progress change; animator updates carrying an older value are dropped
   * by setDisplayedProgressIfCurrent.
   */
  private var progressRevision = 0
  private var animationEnabled = true
  private var animator: ValueAnimator? = null

  init {
    loadAttributes(context, attrs)
  }

  var progress: Int
    get() = targetProgress
    set(value) {
      val safeProgress = value.coerceIn(0, 100)
      if (targetProgress == safeProgress) {
        return
      }

      targetProgress = safeProgress
      progressRevision++

      try {
        animator?.cancel()
      }
      catch (e: Exception) {
        e.reportError()
      }

      if (animationEnabled) {
        // Duration scales with distance: going from 20 to 70 takes 50 * 500 / 100 = 250 ms, and a
        // full 0 to 100 sweep takes 500 ms.
        val duration = (abs(displayedProgress - targetProgress) * animationDurationMs) / 100

        animator = ValueAnimator.ofInt(
          displayedProgress,
          targetProgress
        ).setDuration(duration).apply {
          addUpdateListener(
            ProgressUpdateListener(progressRevision, this@CartProgressBar)
          )
          start()
        }
      }
      else {
        displayedProgress = safeProgress
        invalidate()
      }

      // Receives the value as passed in, before clamping, so 150 is reported as 150 while progress
      // reads 100.
      listener?.onProgressChanged(value)
    }

  var listener: ProgressListener?
    get() = listenerRef?.get()
    set(value) {
      listenerRef = WeakReference(value)
    }

  fun setAnimationEnable(enable: Boolean) {
    animationEnabled = enable
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    val drawable = progressDrawable

    if ((displayedProgress != 0) && (canvas != null) && (drawable != null)) {
      val save = canvas.save()
      // Fill width is a share of the canvas: width 400 at 25 percent gives right edge 100.
      val right = (canvas.width * displayedProgress) / 100

      with(canvas) {
        clipRect(0, 0, right, height)
        drawable.setBounds(0, 0, right, height)
        drawable.draw(this)
        restoreToCount(save)
      }
    }

    // Runs on every draw in which the displayed value has reached the target, so it can fire more
    // than once per change.
    if (displayedProgress == targetProgress) {
      listener?.onProgressComplete(this)
    }
  }

  private fun loadAttributes(context: Context?, set: AttributeSet?) {
    set?.run {
      context?.obtainStyledAttributes(this, R.styleable.CartProgressBar)?.apply {
        progressDrawable = getDrawable(0)
        recycle()
      }
    }
  }

  // Ignores updates from animators started before the latest progress change
  private fun setDisplayedProgressIfCurrent(token: Int, progress: Int) {
    if (token != progressRevision) {
      return
    }

    if (progress != displayedProgress) {
      displayedProgress = progress
      invalidate()
    }
  }

  companion object {

    private var animationDurationMs = 500L
  }
}
