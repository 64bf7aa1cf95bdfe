package com.sylatra.domain

import app.model.UserInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.apollographql.apollo.api.Response

/**
 * Ignores the response and always returns the same prebuilt source.
 */
internal class ConstantSourceMapper(private val source: Observable<UserInfo?>) : (Response<*>) -> ObservableSource<UserInfo?> {
    override fun invoke(response: Response<*>): ObservableSource<UserInfo?> {
        return source
    }
}
