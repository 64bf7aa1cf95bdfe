/*
 * Function object that passes every throwable to reportError.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError

internal object ErrorReporter2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        reportError(throwable)
    }
}
