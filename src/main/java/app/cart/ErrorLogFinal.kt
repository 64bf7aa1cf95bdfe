/*
 * Error handler that forwards every throwable unchanged to reportError.
 */
package app.cart

import app.ext.reportError

object ErrorLogFinal : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        reportError(error)
    }
}
