/*
 * A no-argument action that does nothing when invoked.
 */
package com.sylatra.presentation.scope.activity.checkout

internal object EmptyAction : () -> Unit {
  override fun invoke() {
  }
}
