/*
 * Wraps a view's ViewPropertyAnimator in a chain. animate(view) creates the wrapper, alpha,
 * duration and listener configure the animator and return the same wrapper, and start runs it.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Animates a view's alpha with its ViewPropertyAnimator and reports the end, cancelled or not,
 * through a [Listener].
 */
class FadeAnimator private constructor(private val animator: ViewPropertyAnimator) {

    fun alpha(value: Float) = apply { animator.alpha(value) }

    fun duration(millis: Long) = apply { animator.duration = millis }

    fun listener(listener: Listener) = apply { animator.setListener(listener) }

    fun start() = animator.start()

    /** Told once when the fade is over; canceled says whether it was cut short. */
    abstract class Listener : AnimatorListenerAdapter() {
        // Reset in onAnimationStart, so a listener reused for another fade does not carry over an
        // earlier cancel; onAnimationEnd then reports the flag.
        private var canceled = false

        override fun onAnimationStart(animation: Animator) {
            canceled = false
        }

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            onFinished(canceled)
        }

        abstract fun onFinished(canceled: Boolean)
    }

    companion object {
        fun animate(view: View) = FadeAnimator(view.animate())
    }
}
