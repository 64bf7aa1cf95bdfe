/*
 * Sends messages to logcat at debug level under a fixed default tag unless the caller passes
 * another.
 */
package logging

import android.util.Log

/** Writes debug messages to logcat under one tag. */
object Logger {
    private const val TAG = "Brivinix"

    fun log(tag: String = TAG, message: String) {
        Log.d(tag, message)
    }
}
