/*
 * Accepts every Boolean and returns true even when the value is false.
 */
package app.cart

object TrueBooleanPredicate : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return true
    }
}
