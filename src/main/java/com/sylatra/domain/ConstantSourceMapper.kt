/*
 * Ignores the Apollo response and returns the Observable given at construction, replacing any
 * response with that fixed source.
 */
package com.sylatra.domain

import app.model.UserInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.apollographql.apollo.api.Response

internal class ConstantSourceMapper<T>(private val source: Observable<T>) : (Response<*>) -> ObservableSource<T> {
    override fun invoke(response: Response<*>): ObservableSource<T> {
        return source
    }
}
