/*
 * Accepts every StringKeyValue, always returning true without reading it.
 */
package app.storage

import app.model.product.StringKeyValue

internal object TruePredicateC : (StringKeyValue) -> Boolean {
    override fun invoke(p1: StringKeyValue): Boolean = true
}
