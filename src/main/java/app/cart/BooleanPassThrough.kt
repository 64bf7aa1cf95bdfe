/*
 * Hands back the given Boolean as is, just as BooleanIdentity does.
 */
package app.cart

object BooleanPassThrough : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
