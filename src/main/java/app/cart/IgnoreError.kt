/*
 * Error handler that swallows every throwable without logging or rethrowing it.
 */
package app.cart

object IgnoreError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
