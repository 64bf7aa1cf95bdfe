/*
 * Passes every Throwable to reportError and produces no value.
 */
package com.sylatra.domain

import app.ext.reportError

internal object SplashErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        reportError(throwable)
    }
}
