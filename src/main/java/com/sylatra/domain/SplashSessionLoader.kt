/*
 * Given a session id, asks the join use case to refresh the token for the stored user and returns
 * that Single unchanged.
 */
package com.sylatra.domain

import app.model.UserInfo
import io.reactivex.SingleSource
import com.google.common.base.Optional

internal class SplashSessionLoader(private val join: UseCaseSplash, private val user: UserInfo) :
    (String) -> SingleSource<out Optional<String>> {
    override fun invoke(sessionId: String): SingleSource<out Optional<String>> {
        return join.refreshToken(user, sessionId)
    }
}
