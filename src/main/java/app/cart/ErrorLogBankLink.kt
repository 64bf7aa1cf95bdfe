/*
 * Error handler that passes each throwable straight to reportError.
 */
package app.cart

import app.ext.reportError

object ErrorLogBankLink : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = reportError(error)
}
