/*
 * Passes every Throwable it receives on to reportError.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError

internal object ThrowableLogger : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    p1.reportError()
  }
}
