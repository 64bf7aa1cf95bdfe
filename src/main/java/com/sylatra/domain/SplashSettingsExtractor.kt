package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.RefreshTokenMutation
import x1.k_2

/**
 * Returns null when any step of the refresh token chain is null.
 */
internal object SplashSettingsExtractor : (k_2<RefreshTokenMutation.Data>) -> AuthenInfo? {
    override fun invoke(dataResponse: k_2<RefreshTokenMutation.Data>): AuthenInfo? {
        return dataResponse.b()?.refreshToken()
            ?.fragments()
            ?.authenInfoModel()
    }
}
