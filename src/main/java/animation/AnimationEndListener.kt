/*
 * Lets a caller implement one method: the default onAnimationEnd(view) calls onAnimationEnd(true),
 * and the start and cancel callbacks do nothing, so a view animation's end reaches the caller with
 * true.
 */
package animation

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * A ViewPropertyAnimatorListener for callers that only care about the end of the animation. A
 * cancelled animation ends too (the animator reports the end after the cancel), so
 * onAnimationEnd(finished) runs once either way.
 */
interface AnimationEndListener : ViewPropertyAnimatorListener {

    fun onAnimationEnd(finished: Boolean)

    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        onAnimationEnd(true)
    }

    override fun onAnimationCancel(view: View) {}
}
