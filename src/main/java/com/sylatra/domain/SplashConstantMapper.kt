/*
 * Ignores the incoming String and returns the InitResult Observable given at construction, so
 * every string maps to that same source.
 */
package com.sylatra.domain

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SplashConstantMapper(private val source: Observable<UseCaseSplash.InitResult>) :
    (String) -> ObservableSource<out UseCaseSplash.InitResult> {
    override fun invoke(s: String): ObservableSource<out UseCaseSplash.InitResult> {
        return source
    }
}
