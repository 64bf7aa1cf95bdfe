/*
 * Accepts a Unit emission and does nothing with it.
 */
package com.sylatra.presentation.scope.activity.checkout

internal object UnitConsumer : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}
}
