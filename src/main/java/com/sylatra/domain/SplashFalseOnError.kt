package com.sylatra.domain

import pp.Single
import pp.SingleSource

/**
 * Turns any error into false, so the stream completes instead of failing.
 */
internal object SplashFalseOnError : (Throwable) -> SingleSource<out Boolean> {
    override fun invoke(throwable: Throwable): SingleSource<out Boolean> {
        return Single.just(false)
    }
}
