/*
 * Handles errors from the ZaloPay payment flow, where a ZaloPayStatusException stands for a final
 * payment status rather than a plain failure. A Success status calls notifySuccess. Other statuses
 * are turned into a failure or processing exception that goes to the activity check. Any other
 * error goes to that check too and falls back to the view model's errorState.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.cart.AnalyticsEvents
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivityViewModel.ZaloPayStatusException
import com.sylatra.zalo.pay.ZaloPayWrapper
import app.checkout.ui.CheckoutCompleteFragment

internal class ZaloPayErrorHandler(
    private val notifySuccess: () -> Unit,
    private val checkActivityFinishingAndShowError: (error: Throwable?) -> Boolean,
    private val model: CheckoutActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when {
            error is ZaloPayStatusException && error.status == ZaloPayWrapper.OrderStatus.Success -> notifySuccess()
            error is ZaloPayStatusException -> {
                // Fail and Unpaid use the CheckoutCompleteFragment failure type name as the
                // exception message, and any other status passes null to the check.
                val zaloPayPaymentError = when (error.status) {
                    ZaloPayWrapper.OrderStatus.Fail -> {

                        RuntimeException(CheckoutCompleteFragment.FailureType.PaymentError.toString())
                    }

                    ZaloPayWrapper.OrderStatus.Unpaid -> {

                        // Only the Unpaid case logs a cancelled checkout transaction for this
                        // checkout id.
                        AnalyticsEvents.logCancelCheckoutTransaction(model.checkoutId)

                        RuntimeException(CheckoutCompleteFragment.FailureType.Unpaid.toString())
                    }

                    ZaloPayWrapper.OrderStatus.Processing -> ZaloPayWrapper.OrderProcessingException()

                    else -> null
                }

                // The Boolean result is ignored here, so status errors never reach errorState.
                checkActivityFinishingAndShowError(zaloPayPaymentError)
            }
            else -> if (!checkActivityFinishingAndShowError(error)) {
                val errorState = model.errorState

                errorState.resolve(error)
            }
        }
    }
}
