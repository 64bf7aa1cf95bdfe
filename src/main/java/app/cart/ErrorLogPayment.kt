/*
 * Error handler for payment steps that hands throwables to reportError.
 */
package app.cart

import app.ext.reportError

object ErrorLogPayment : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = reportError(error)
}
