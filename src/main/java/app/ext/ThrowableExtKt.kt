package app.ext

import app.tracking.trackException
import com.sylatra.others.exception.ResolvedException

/**
 * ResolvedException is skipped on purpose; every other throwable goes to trackException.
 */
fun Throwable.reportError() {
    if (this is ResolvedException) {
        // Do not track/log Resolved Issue as a first-class exception
    } else {
        trackException(this)
    }
}

/**
 * The same report, called with the throwable as the argument.
 */
@JvmName("reportErrorOf") // Throwable.reportError() has the same JVM signature
fun reportError(error: Throwable) = error.reportError()
