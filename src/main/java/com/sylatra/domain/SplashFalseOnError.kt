/*
 * Turns any Throwable into a Single emitting false, so no error propagates further.
 */
package com.sylatra.domain

import io.reactivex.Single
import io.reactivex.SingleSource

internal object SplashFalseOnError : (Throwable) -> SingleSource<out Boolean> {
    override fun invoke(throwable: Throwable): SingleSource<out Boolean> {
        return Single.just(false)
    }
}
