/*
 * Accepts a Boolean result and discards it without doing anything.
 */
package com.sylatra.presentation.scope.activity.checkout

internal object BooleanIgnorer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
