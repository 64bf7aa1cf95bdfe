/*
 * Builds a cart product id from a fixed prefix and the current millisecond time.
 */
package cart

internal object CartIdProvider : () -> String {
    override fun invoke(): String {
        return "CART_PRODUCT_" + System.currentTimeMillis()
    }
}
