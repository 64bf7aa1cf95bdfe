/*
 * Hands each received error to reportError and goes no further with it.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError

internal object LogErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.reportError()
    }
}
