/*
 * Passes each Throwable to reportError and does nothing further.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError

internal object ErrorLogger : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    p1.reportError()
  }
}
