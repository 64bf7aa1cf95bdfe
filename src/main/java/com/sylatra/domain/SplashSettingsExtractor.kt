/*
 * Reads AuthenInfo from a refresh-token response through data, refreshToken and fragments; any
 * null link in that chain yields null.
 */
package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.RefreshTokenMutation
import com.apollographql.apollo.api.Response

internal object SplashSettingsExtractor : (Response<RefreshTokenMutation.Data>) -> AuthenInfo? {
    override fun invoke(dataResponse: Response<RefreshTokenMutation.Data>): AuthenInfo? {
        return dataResponse.data()?.refreshToken
            ?.fragments
            ?.authenInfoModel
    }
}
