/*
 * Boolean callback whose invoke discards its argument and does nothing.
 */
package com.sylatra.presentation.scope.activity.checkout

internal object EmptyBooleanHandler : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {

  }
}
