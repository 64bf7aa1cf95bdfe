/*
 * Accepts a Boolean and ignores it, acting as a no-op callback.
 */
package com.sylatra.presentation.scope.activity.checkout

internal object BooleanResultHandler : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
  }
}
