/*
 * Hands each received Throwable to the reportError extension function.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.ext.reportError

internal object ExceptionLogger : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    p1.reportError()
  }
}
