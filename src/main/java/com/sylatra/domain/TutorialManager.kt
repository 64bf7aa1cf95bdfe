package com.sylatra.domain

import android.app.Application
import android.content.Context
import app.model2.OrderModel
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Remembers how far the one-time home tutorial has got (intro popup shown, popup dismissed,
 * tutorial shown) and relays finished orders to the home screen.
 */
class TutorialManager @Inject constructor(application: Application) {
    private val prefs = application.getSharedPreferences("TUTORIAL", Context.MODE_PRIVATE)
    private val orders = PublishSubject.create<Optional<OrderModel>>()

    /** The tutorial counts as done once a successful order was made after it was shown. */
    fun isTutorialDone(): Boolean = prefs.getBoolean(KEY_DONE, false)

    fun isTutorialShown(): Boolean = prefs.getBoolean(KEY_SHOWN, false)

    fun markPopupShown() = prefs.edit().putBoolean(KEY_POPUP_SHOWN, true).apply()

    fun markPopupDismissed() = prefs.edit().putBoolean(KEY_POPUP_DISMISSED, true).apply()

    fun markTutorialShown() = prefs.edit().putBoolean(KEY_SHOWN, true).apply()

    fun onOrderSucceeded() = prefs.edit().putBoolean(KEY_DONE, true).apply()

    /** Orders passed to [postOrder]; only present values are emitted. */
    fun orderEvents(): Observable<Optional<OrderModel>> = orders.filter { it.isPresent }

    fun postOrder(order: OrderModel?) = orders.onNext(Optional.fromNullable(order))

    private companion object {
        const val KEY_DONE = "TUTORIAL_DONE"
        const val KEY_SHOWN = "TUTORIAL_SHOWN"
        const val KEY_POPUP_SHOWN = "TUTORIAL_POPUP_SHOWN"
        const val KEY_POPUP_DISMISSED = "TUTORIAL_POPUP_DISMISSED"
    }
}
