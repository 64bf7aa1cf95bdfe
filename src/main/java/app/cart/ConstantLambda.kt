/*
 * Wraps a fixed value as a function that ignores its Unit argument and returns that value.
 */
package app.cart

internal class ConstantLambda(private val value: Any?) : (Unit) -> Any? {
    override fun invoke(value: Unit): Any? =
        this.value
}
