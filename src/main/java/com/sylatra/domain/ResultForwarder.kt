package com.sylatra.domain

import java.util.concurrent.atomic.AtomicReference
import app.model.UserInfo
import io.reactivex.SingleEmitter

/**
 * Emits the user only when an emitter is stored and its isDisposed() check is false.
 */
internal class ResultForwarder(private val emitterRef: AtomicReference<SingleEmitter<UserInfo>?>) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val emitter = emitterRef.get()
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onSuccess(userInfo)
        }
    }
}
