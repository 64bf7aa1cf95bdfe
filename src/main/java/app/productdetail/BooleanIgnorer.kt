/*
 * Function object that takes a nullable Boolean and does nothing with it.
 */
package app.productdetail

object BooleanIgnorer : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {}
}
