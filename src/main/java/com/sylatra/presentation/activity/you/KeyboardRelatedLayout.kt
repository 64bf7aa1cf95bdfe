/*
 * Infers keyboard visibility from how much this layout's height changes between measure passes,
 * and reports changes to one registered listener. onMeasure compares the current height with the
 * height in the new spec and flips keyboardShown only when the change exceeds diffMin. The
 * callback fires only when that flag actually changes, and setting a listener replays the current
 * state at once.
 */
package com.sylatra.presentation.activity.you

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylatra.consumer.R
import java.lang.ref.WeakReference
import kotlin.math.abs

class KeyboardRelatedLayout(
    context: Context,
    attributes: AttributeSet?
) : FrameLayout(context, attributes) {
    // Smallest height change that counts as the keyboard opening or closing
    private val diffMin by lazy { (resources.getDimension(R.dimen.dp_100) + 0.5).toInt() }

    private var keyboardShown = false
    private var keyboardCallback: ((Boolean) -> Unit)? = null

    fun isKeyboardShown(): Boolean {
        return keyboardShown
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val oldHeight = height
        val newHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A positive value means the layout is shrinking: going from 1800 to 1100 px gives 700,
        // which counts as the keyboard opening if it exceeds diffMin. A negative value of that
        // size counts as it closing.
        val heightDiff = oldHeight - newHeight
        if (abs(heightDiff) > diffMin) {
            if (heightDiff > 0) { // show keyboard
                if ((!keyboardShown)) {
                    keyboardShown = true
                    keyboardCallback?.invoke(true)
                }
            } else { // hide keyboard
                if (keyboardShown) {
                    keyboardShown = false
                    keyboardCallback?.invoke(false)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setCallback(callback: KeyboardListener) {
        // Only a weak reference is kept, so once the listener is garbage-collected its
        // notifications stop.
        val temp = WeakReference(callback)
        setKeyboardListener {
            temp.get()?.onKeyboardVisibilityChanged(it)
        }
    }

    fun setKeyboardListener(listener: ((Boolean) -> Unit)?) {
        keyboardCallback = listener
        keyboardCallback?.invoke(keyboardShown)
    }

    interface KeyboardListener {
        fun onKeyboardVisibilityChanged(visible: Boolean)
    }
}
