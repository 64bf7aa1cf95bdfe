package com.sylatra.domain

import java.util.concurrent.atomic.AtomicReference

// Clears the stored user and phone number only on the first call.
internal class OnceDisconnectAction(private val done: AtomicReference<Boolean?>, private val access: UseCaseUserAccess) :
    () -> Unit {
    /**
     * A null flag counts as not done, so the first call clears the user data.
     */
    override fun invoke() {
        if (done.get() != true) {
            access.getLocalStore().get().clearUserInfo()
            access.getLocalStore().get().setLocalPhoneNumber(null)
            // Set only after both clears succeed, so if either one throws, a later call tries
            // again.
            done.set(true)
        }
    }
}
