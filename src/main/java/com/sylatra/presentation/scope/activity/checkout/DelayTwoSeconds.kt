/*
 * Ignores its Boolean input and returns an RxJava interval that emits 0, 1, 2 and onward, the
 * first at once and then one every two seconds.
 */
package com.sylatra.presentation.scope.activity.checkout

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal object DelayTwoSeconds : (Boolean) -> ObservableSource<out Long> {
    override fun invoke(it: Boolean): ObservableSource<out Long> =
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
}
