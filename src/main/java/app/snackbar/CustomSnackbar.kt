/*
 * Builds a Material transient bar whose content is any inflated layout. make() walks from the
 * given view to a parent container, inflates the layout against it, and hands the content to a
 * callback that fades its alpha while the bar animates. It then strips the bar's padding and pins
 * the bar to the requested gravity. The caller gets the bar back without it being shown.
 */
package app.snackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * A snackbar whose content is any layout: the layout is inflated into the screen's content frame
 * and shown at the given gravity (Gravity.TOP or Gravity.BOTTOM) for the given duration.
 */
class CustomSnackbar private constructor(
        parent: ViewGroup,
        content: View,
        callback: ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {

    /**
     * The content fades in and out; the bar itself slides from its edge.
     */
    private class FadeCallback(private val content: View) : ContentViewCallback {
        /**
         * Starts from fully transparent so the fade always covers its whole range, delayed to
         * match the bar's own animation.
         */
        override fun animateContentIn(delay: Int, duration: Int) {
            content.alpha = 0f
            content.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
        }

        /**
         * Starts from fully opaque, the mirror of animateContentIn.
         */
        override fun animateContentOut(delay: Int, duration: Int) {
            content.alpha = 1f
            content.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
        }
    }

    companion object {

        /**
         * @param view any view of the screen; the snackbar goes into its content frame
         * @param layoutRes the layout of the snackbar's content
         * @param duration LENGTH_INDEFINITE (-2), LENGTH_SHORT (-1), LENGTH_LONG (0) or milliseconds
         * @param gravity where the snackbar sits in the frame, Gravity.TOP (48) or Gravity.BOTTOM
         */
        @JvmStatic
        fun make(view: View, layoutRes: Int, duration: Int, gravity: Int): CustomSnackbar {
            val parent = findSuitableParent(view)
                    ?: throw IllegalArgumentException("No suitable parent found from the given view.")
            // attachToRoot is false, so the parent only supplies the layout params and the content
            // is not added to the parent here.
            val content = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            val snackbar = CustomSnackbar(parent, content, FadeCallback(content))
            snackbar.duration = duration
            val barView = snackbar.view
            // Removes the bar's own padding so the inflated layout reaches the bar's edges.
            barView.setPadding(0, 0, 0, 0)
            // The params class depends on the parent: FrameLayout or CoordinatorLayout params take
            // the gravity, params of any other class keep their own placement, and a bar with no
            // params gets match-width, wrap-height params at that gravity.
            when (val params = barView.layoutParams) {
                is FrameLayout.LayoutParams -> params.gravity = gravity
                is CoordinatorLayout.LayoutParams -> params.gravity = gravity
                null -> barView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
            }
            // Masks out the horizontal bits, so TOP combined with CENTER_HORIZONTAL still counts
            // as top: 48 or 1 is 49, and 49 and 112 is 48.
            if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) {
                // A bar at the top fades rather than slides, because the default slide brings the
                // bar in from below.
                snackbar.animationMode = ANIMATION_MODE_FADE
            }
            return snackbar
        }

        /**
         * A CoordinatorLayout on the way up, else the window's content frame, else the topmost
         * frame found.
         */
        private fun findSuitableParent(start: View): ViewGroup? {
            (start.findViewById<View?>(android.R.id.content) as? ViewGroup)?.let { return it }
            // When start holds no content frame, the code walks up from start. The first
            // CoordinatorLayout or content frame ends the walk. Every other FrameLayout passed is
            // kept, so the one returned is the outermost frame. A detached view with no frame in
            // itself or its parents gives null, and make() then throws.
            var view: View? = start
            var fallback: ViewGroup? = null
            while (view != null) {
                if (view is CoordinatorLayout) {
                    return view
                }
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        return view
                    }
                    fallback = view
                }
                view = view.parent as? View
            }
            return fallback
        }
    }
}
