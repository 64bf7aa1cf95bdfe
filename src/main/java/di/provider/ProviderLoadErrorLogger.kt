/*
 * Passes any error to reportError. ProfileViewModel uses it when writing user info with a new
 * provider fails.
 */
package di.provider

import app.ext.reportError

object ProviderLoadErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        reportError(it)
    }
}
