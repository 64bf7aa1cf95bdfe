package com.sylatra.presentation.scope.activity.checkout

import reactive.Flow
import reactive.FlowSource

/**
 * Swallows any error and emits a single false.
 */
internal object ErrorToFalseMapper : (Throwable) -> FlowSource<out Boolean> {
    override fun invoke(it: Throwable): FlowSource<out Boolean> = Flow.just(false)
}
