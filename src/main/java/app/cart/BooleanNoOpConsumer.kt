package app.cart

/**
 * Accepts a Boolean result and discards it; item and manager are held but never read here.
 */
class BooleanNoOpConsumer(
    private val item: WishListManager.WishListItem?,
    private val manager: WishListManager,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Intentionally does nothing with the result
    }
}
