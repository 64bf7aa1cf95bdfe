/*
 * Logs any throwable at error level under a fixed tag, with its stack, using its message or, when
 * it has none, its class name.
 */
package app.tracking

import android.util.Log

/**
 * Where reportError sends every unresolved error: the log, under the app's tag, with its stack.
 */
fun trackException(error: Throwable) {
    Log.e("BRIVINIX", error.message ?: error.javaClass.name, error)
}
