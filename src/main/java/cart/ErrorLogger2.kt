/*
 * Function object that forwards a throwable to reportError and returns Unit.
 */
package cart

import app.ext.reportError

internal object ErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        reportError(error)
    }
}
