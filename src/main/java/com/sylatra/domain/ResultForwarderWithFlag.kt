package com.sylatra.domain

import app.cart.CartRepository2 as CartRepository
import java.util.concurrent.atomic.AtomicReference
import app.model.UserInfo
import io.reactivex.SingleEmitter

/**
 * Forwards only when an emitter is stored and its isDisposed() check is false.
 */
internal class ResultForwarderWithFlag(private val emitterRef: AtomicReference<SingleEmitter<UserInfo>?>) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val emitter = emitterRef.get()
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onSuccess(userInfo)
        }
        // Runs even when nothing was emitted, so the cart is always marked as changed.
        CartRepository.setChanged(true)
    }
}
