/*
 * Passes any error to reportError. ProfileViewModel uses it when the provider query chain fails.
 */
package di.provider

import app.ext.reportError

object SaveErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        reportError(it)
    }
}
