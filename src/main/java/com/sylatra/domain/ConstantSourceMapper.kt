package com.sylatra.domain

import app.model.UserInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import x1.k_2

/**
 * Ignores the response and always returns the same prebuilt source.
 */
internal class ConstantSourceMapper(private val source: Observable<UserInfo?>) : (k_2<*>) -> ObservableSource<UserInfo?> {
    override fun invoke(response: k_2<*>): ObservableSource<UserInfo?> {
        return source
    }
}
