/*
 * Accepts every StringKeyValue, returning true whatever fields it holds.
 */
package app.storage

import app.model.product.StringKeyValue

internal object TruePredicateA : (StringKeyValue) -> Boolean {
    override fun invoke(p1: StringKeyValue): Boolean = true
}
