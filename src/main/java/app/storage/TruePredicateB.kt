/*
 * Accepts every StringKeyValue, ignoring its key, value and flag.
 */
package app.storage

import app.model.product.StringKeyValue

internal object TruePredicateB : (StringKeyValue) -> Boolean {
    override fun invoke(p1: StringKeyValue): Boolean = true
}
