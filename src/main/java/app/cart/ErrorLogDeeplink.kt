package app.cart

import app.ext.reportError

/**
 *  Logs error occurred from deeplink.
 *  Consumes : Throwable
 *  Produces : Unit
 */
object ErrorLogDeeplink : (Throwable) -> Unit {

    /**
     * Passes every deeplink error on to the shared error reporter.
     */
    override fun invoke(error: Throwable) {
        reportError(error)
    }
}
