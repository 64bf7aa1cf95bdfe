package app.cart

import app.mutation.CheckoutCreateMutation
import x1.k_2

/**
 * Fails with a null-pointer error when the response lacks the checkout id, so an incomplete
 * response becomes an error, not a null token.
 */
object CheckoutTokenMapper :
    (k_2<CheckoutCreateMutation.Data>) -> String {
    override fun invoke(response: k_2<CheckoutCreateMutation.Data>): String {
        return response.b()?.checkoutCreate?.checkout?.id!!
    }
}
