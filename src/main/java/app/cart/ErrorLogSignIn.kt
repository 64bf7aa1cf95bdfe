/*
 * Error handler for sign-in steps that hands throwables to reportError.
 */
package app.cart

import app.ext.reportError

object ErrorLogSignIn : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = reportError(error)
}
