/*
 * Exposes the last-order stream, clears the local order after a successful checkout, and reads and
 * sets the tutorial and popup flags kept in local preferences.
 */
package com.sylatra.domain

import app.cart.OrderRepository
import app.cart.PromotionRepository
import com.sylatra.data.error.ApolloErrors
import app.model2.OrderModel
import io.reactivex.Observable
import app.prefs.LocalDataSource
import com.google.common.base.Optional

class CheckoutUseCase(
    private val orderCase: OrderRepository,
    private val promoUseCase: PromotionRepository,
    private val local: dagger.Lazy<LocalDataSource>
) : BaseUseCase() {

    fun onOrderSucceeded() {
        orderCase.clearLocalOrder()
    }

    fun orderEvents(): Observable<Optional<OrderModel>> {
        // Any error becomes one absent value that ends the stream. An ApolloErrors with minCode
        // 154 also clears the stored last order id.
        return orderCase.observeLastOrder().onErrorResumeNext { it: Throwable ->
            if (it is ApolloErrors && it.minCode == 154) {
                local.get().setLastOrderId(null)
            }
            Observable.just(Optional.absent())
        }
    }

    fun isTutorialDone(): Boolean {
        // A missing flag counts as false. markPopupShown sets this same slideShowFlag, while
        // markTutorialShown sets the panelShowFlag read by isTutorialShown.
        return local.get().slideShowFlag == true
    }

    fun isTutorialShown(): Boolean {
        return local.get().panelShowFlag == true
    }

    fun markPopupShown() {
        local.get().setSlideShowFlag(true)
    }

    fun markTutorialShown() {
        local.get().setPanelShowFlag(true)
    }

    fun markPopupDismissed() {
        val p = local.get()
        p?.saveWelcomePromotion()
    }

    private companion object
}
