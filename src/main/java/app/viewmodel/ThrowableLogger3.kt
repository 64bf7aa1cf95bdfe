/*
 * Sends each received throwable to reportError and returns nothing afterwards.
 */
package app.viewmodel

import app.ext.reportError

internal object ThrowableLogger3 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.reportError()
    }
}
