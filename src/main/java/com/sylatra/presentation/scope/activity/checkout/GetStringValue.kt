/*
 * Takes a checkout result's status and turns a null status into an empty string.
 */
package com.sylatra.presentation.scope.activity.checkout

import com.sylatra.domain.CheckoutRepository

internal object GetStringValue : (CheckoutRepository.CheckoutResult) -> String {
    override fun invoke(it: CheckoutRepository.CheckoutResult): String = it.status.orEmpty()
}
