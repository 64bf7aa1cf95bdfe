package com.sylatra.domain

import java.util.concurrent.atomic.AtomicReference
import app.model.UserInfo
import pp.r_2

/**
 * Emits the user only when an emitter is stored and its b() check is false.
 */
internal class ResultForwarder(private val emitterRef: AtomicReference<r_2<UserInfo>?>) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val emitter = emitterRef.get()
        if (emitter != null && !emitter.b()) {
            emitter.f(userInfo)
        }
    }
}
