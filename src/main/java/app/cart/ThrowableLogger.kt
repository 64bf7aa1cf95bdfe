/*
 * Passes each Throwable it receives to the reportError() extension.
 */
package app.cart

import app.ext.reportError

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.reportError()
    }
}
