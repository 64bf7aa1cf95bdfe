/*
 * Rx error fallback that turns any throwable into a Single emitting false.
 */
package com.sylatra.presentation.scope.activity.checkout

import io.reactivex.Single
import io.reactivex.SingleSource

internal object ErrorToFalseMapper : (Throwable) -> SingleSource<out Boolean> {
    override fun invoke(it: Throwable): SingleSource<out Boolean> = Single.just(false)
}
