/*
 * Extracts the created checkout's id from a checkout creation response, and throws when any level
 * of the response is null.
 */
package app.cart

import app.mutation.CheckoutCreateMutation
import com.apollographql.apollo.api.Response

object CheckoutTokenMapper :
    (Response<CheckoutCreateMutation.Data>) -> String {
    override fun invoke(response: Response<CheckoutCreateMutation.Data>): String {
        return response.data()?.checkoutCreate?.checkout?.id!!
    }
}
