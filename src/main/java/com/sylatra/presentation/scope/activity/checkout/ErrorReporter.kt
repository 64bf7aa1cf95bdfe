/*
 * Reports any Throwable given to it through reportError.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError

internal object ErrorReporter : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    p1.reportError()
  }
}
