/*
 * Handles a submit-address mutation Response by discarding it; neither its data nor its errors are
 * read.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.mutation.CheckoutSubmitAddressMutation
import com.apollographql.apollo.api.Response

internal object EmptyResultHandler : (Response<CheckoutSubmitAddressMutation.Data>) -> Unit {
    override fun invoke(p1: Response<CheckoutSubmitAddressMutation.Data>) {
    }
}
