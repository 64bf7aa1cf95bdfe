/*
 * Function object that passes every Throwable it receives to reportError.
 */
package app.productdetail

import app.ext.reportError

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        reportError(p1)
    }
}
