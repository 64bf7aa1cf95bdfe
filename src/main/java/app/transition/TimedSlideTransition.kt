package app.transition

import android.view.animation.Interpolator
import eu.davidea.flexibleadapter.common.FlexibleItemAnimator

/**
 * The start time is taken when the object is constructed, so the duration counts from
 * construction, not from when the animation first runs.
 */
class TimedSlideTransition(private val type: AnimationType, private val durationMillis: Long, interpolator: Interpolator?) : FlexibleItemAnimator() {

    private val startTimeMillis: Long

    init {
        this.setInterpolator(interpolator)
        startTimeMillis = System.currentTimeMillis()
    }

    // A negative duration keeps the type for good, zero turns it off,
    // otherwise the type applies until the duration has run out.
    fun getCurrentType(): AnimationType {
        return if (durationMillis < 0) {
            type
        } else if (durationMillis == 0L) {
            AnimationType.None
        } else {
            // The check is strictly greater, so the type still applies at exactly durationMillis.
            // With 300 ms, an elapsed 300 still gives the type and 301 gives None.
            if (System.currentTimeMillis() - startTimeMillis > durationMillis) {
                AnimationType.None
            } else {
                type
            }
        }
    }

    enum class AnimationType {
        None,
        SlideInFromBottomAnimator
    }
}
