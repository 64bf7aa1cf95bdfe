package cart

import com.sylatra.data.error.PayloadErrors
import ui.dialog.ConfirmDialog.ConfirmListener
import app.cart2.CartProductItem

/**
 * Applies the errors of a failed payload to the cart items and footer.
 */
class DismissErrorListener2(
    private val error: Throwable,
    private val fragment: CartFragment
): ConfirmListener {
    /**
     * Choice 0 applies the payload errors; every choice, including others, resets the cart
     * afterwards.
     */
    override fun onButtonClick(id: Int) {
        // Update the list after catching any line item errors
        if (id == 0) {
            // Throws ClassCastException if the error is not PayloadErrors.
            val lineItemErrors = (error as PayloadErrors).lineItemErrors
            lineItemErrors.forEach {err ->
                (fragment.viewModel?.viewItems?.value?.firstOrNull {
                    // Only the first matching product item receives each error; errors with no
                    // matching item are dropped.
                    it is CartProductItem && it.productId == err.variantId
                } as? CartProductItem)?.updateProductInfo(err)
            }
            fragment.footer.setAppliedPromotions(
                (error as PayloadErrors).discountCodeErrors)
            fragment.footer.rebind()
        }
        fragment.cartHandler?.resetCart()
    }

    override fun onDismiss() {
    }

}
