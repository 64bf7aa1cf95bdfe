/*
 * Function object that hands any throwable to reportError and returns nothing.
 */
package cart

import app.ext.reportError

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        reportError(error)
    }
}
