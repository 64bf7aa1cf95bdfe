/*
 * Registers an item touch listener on a RecyclerView that passes each callback to an optional
 * lambda, and falls back to doing nothing or not intercepting when that lambda is absent.
 */
package app.ext

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addTouchListener(
    onTouch: ((RecyclerView, MotionEvent) -> Unit)? = null,
    onIntercept: ((RecyclerView, MotionEvent) -> Boolean)? = null,
    onDisallow: (() -> Unit)? = null
) {
    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {
            // The disallow flag is not passed on, so onDisallow runs for both true and false.
            if (onDisallow != null) {
                onDisallow()
            }
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (onIntercept != null) {
                return onIntercept(rv, e)
            } else {
                // RecyclerView calls a listener's onTouchEvent only after that listener
                // intercepted, so onTouch runs only for gestures that onIntercept returned true
                // for.
                return false
            }
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            if (onTouch != null) {
                onTouch(rv, e)
            }
        }
    })
}
