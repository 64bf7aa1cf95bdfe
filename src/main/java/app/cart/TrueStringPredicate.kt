/*
 * Accepts every String and returns true without reading the value.
 */
package app.cart

object TrueStringPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return true
    }
}
