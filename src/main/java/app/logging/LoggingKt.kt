/*
 * A thin wrapper over Log.d that accepts a null message and falls back to a default tag.
 */
package app.logging

import android.util.Log

/**
 * Writes a message to the debug log under the app's tag; a null message is logged as "null".
 */
fun logMessage(tag: String = "Brivinix", message: String?) {
    Log.d(tag, message ?: "null")
}
