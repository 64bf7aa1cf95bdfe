/*
 * Star toggle that inflates layout_star_view, which holds a star image, a DotsView and a
 * CircleView. setChecked swaps the star image and, only if animation was enabled beforehand, plays
 * a burst of circles, dots and a star pop. Touch handling shrinks the star while it is pressed,
 * and the view intercepts every touch so its children never get one.
 */
package com.sylatra.widgets

import android.widget.FrameLayout
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.sylatra.consumer.R
import com.facebook.common.util.UriUtil

class StarView : FrameLayout {

    private var starImage: android.widget.ImageView? = null
    private var dotsView: DotsView? = null
    private var circleView: CircleView? = null
    private var checked = false
    /**
     * Kept so that a later state change can cancel a burst that is still running.
     */
    private var animatorSet: AnimatorSet? = null
    private var animationEnabled = false
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
    private val overshootInterpolator = OvershootInterpolator(4f)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_star_view, this, true)
        starImage = findViewById<android.widget.ImageView>(R.id.ivStar)
        dotsView = findViewById<DotsView>(R.id.vDotsView)
        circleView = findViewById<CircleView>(R.id.vCircle)

        clipChildren = false
        clipToPadding = false
    }

    private fun updateStarState() {
        starImage?.apply {
            // A checked star loads an image from a fixed resource id, and an unchecked star clears
            // the image with null.
            setImageURI(if (checked) UriUtil.getUriForResourceId(2131231207) else null)
        }
        // Without animation only the image changes, and the circle and dots keep whatever
        // visibility they had.
        if (!animationEnabled) {
            return
        }

        // Cancelling triggers the listener below, which resets progress before the new starting
        // values are set.
        animatorSet?.cancel()

        if (checked) {
            starImage?.apply {
                // Stops any press-scale animation from onTouchEvent so it cannot overwrite the
                // scale set here.
                animate().cancel()
                // The star stays hidden at scale 0 until its scale animators start.
                scaleX = 0f
                scaleY = 0f
            }
            circleView?.apply {
                innerCircleRadiusProgress = 0f
                outerCircleRadiusProgress = 0f
                visibility = View.VISIBLE
            }
            dotsView?.apply {
                currentProgress = 0f
                visibility = View.VISIBLE
            }

            // Timeline: inner circle 0–250 ms, outer circle 200–400 ms, star 250–600 ms, dots
            // 50–950 ms, so the whole set ends at 950 ms.
            val circleViewInnerCircle =
                ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f).apply {
                    duration = 250
                    interpolator = decelerateInterpolator
                }

            val circleViewOuterCircle =
                ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f).apply {
                    duration = 200
                    startDelay = 200
                    interpolator = decelerateInterpolator
                }

            val starScaleY = ObjectAnimator.ofFloat(starImage, android.widget.ImageView.SCALE_Y, 0.2f, 1f).apply {
                duration = 350
                startDelay = 250
                // The overshoot factor of 4 makes the star swell past full size before it settles
                // at 1.
                interpolator = overshootInterpolator
            }

            val starScaleX = ObjectAnimator.ofFloat(starImage, android.widget.ImageView.SCALE_X, 0.2f, 1f).apply {
                duration = 350
                startDelay = 250
                interpolator = overshootInterpolator
            }

            val dotsViewAnimation =
                ObjectAnimator.ofFloat(dotsView, DotsView.CURRENT_PROGRESS, 0f, 1f).apply {
                    duration = 900
                    startDelay = 50
                    interpolator = accelerateDecelerateInterpolator
                }
            AnimatorSet().apply {
                playTogether(
                    circleViewInnerCircle,
                    circleViewOuterCircle,
                    starScaleY,
                    starScaleX,
                    dotsViewAnimation
                )
                // The end and cancel handlers do the same reset: circle and dots progress go to 0
                // and the star is forced back to full size. This way an interrupted burst never
                // leaves the star shrunk.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@StarView.circleView?.innerCircleRadiusProgress = 0f
                        this@StarView.circleView?.outerCircleRadiusProgress = 0f
                        this@StarView.dotsView?.currentProgress = 0f
                        this@StarView.starImage?.scaleX = 1f
                        this@StarView.starImage?.scaleY = 1f
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@StarView.circleView?.innerCircleRadiusProgress = 0f
                        this@StarView.circleView?.outerCircleRadiusProgress = 0f
                        this@StarView.dotsView?.currentProgress = 0f
                        this@StarView.starImage?.scaleX = 1f
                        this@StarView.starImage?.scaleY = 1f
                    }
                })
                start()
                animatorSet = this
            }
        } else {
            // Unchecking hides the effect views at once; no animation runs and the image was
            // already cleared above.
            circleView?.visibility = View.GONE
            dotsView?.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Pressing animates the star to 70% over 150 ms. Releasing or cancelling scales it back to
        // 1 and clears the pressed state.
        when (event?.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                starImage?.animate()?.scaleX(0.7f)?.scaleY(0.7f)?.setDuration(150)
                    ?.setInterpolator(decelerateInterpolator)
                this@StarView.isPressed = true
            }
            android.view.MotionEvent.ACTION_CANCEL, android.view.MotionEvent.ACTION_UP -> {
                starImage?.animate()?.scaleX(1f)?.scaleY(1f)?.setInterpolator(decelerateInterpolator)
                if (this@StarView.isPressed) {
                    this@StarView.isPressed = false
                }
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                val x = event!!.x
                val y = event.y
                // The bounds are strict, so with width 100 a move at x = 100 counts as outside and
                // clears pressed.
                val isInsideView = x > 0 && x < width && y > 0 && y < height
                if (this@StarView.isPressed != isInsideView) {
                    this@StarView.isPressed = isInsideView
                }
            }
        }
        super.onTouchEvent(event)
        // Always returns true, so this view consumes the whole gesture whatever super returned.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting every event sends all touches to this view's onTouchEvent instead of to its
        // children.
        return true
    }

    fun getAnimationEnabled(): Boolean {
        return animationEnabled
    }

    fun setAnimationEnabled(animationEnabled: Boolean) {
        // Only affects later setChecked calls; a burst already running keeps playing.
        this.animationEnabled = animationEnabled
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateStarState()
    }

}
