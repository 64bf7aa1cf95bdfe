/*
 * Function object that takes a nullable Throwable and does nothing with it.
 */
package app.productdetail

object ThrowableIgnorer : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
