package com.sylatra.domain

import cart.CartRepository
import java.util.concurrent.atomic.AtomicReference
import app.model.UserInfo
import pp.r_2

/**
 * Forwards only when an emitter is stored and its b() check is false.
 */
internal class ResultForwarderWithFlag(private val emitterRef: AtomicReference<r_2<UserInfo>?>) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val emitter = emitterRef.get()
        if (emitter != null && !emitter.b()) {
            emitter.f(userInfo)
        }
        // Runs even when nothing was emitted, so the cart is always marked as changed.
        CartRepository.setChanged(true)
    }
}
