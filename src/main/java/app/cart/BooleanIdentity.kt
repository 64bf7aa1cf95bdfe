/*
 * Returns its Boolean argument unchanged, usable as any (Boolean) -> Boolean function.
 */
package app.cart

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
