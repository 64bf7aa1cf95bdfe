/*
 * Same no-op Boolean sink: the value passed in is dropped unused.
 */
package com.sylatra.presentation.scope.activity.checkout

internal object BooleanIgnorer2 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
