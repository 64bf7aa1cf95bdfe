/*
 * Reads AuthenInfo from a Facebook sign-in-or-sign-up response through data, loginOrSignUpFacebook
 * and fragments, returning null when any of these is null.
 */
package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.SignInUpWithFacebookMutation
import com.apollographql.apollo.api.Response

internal object SettingsResponseExtractor : (Response<SignInUpWithFacebookMutation.SignInUpWithFacebookData>) -> AuthenInfo? {
    override fun invoke(response: Response<SignInUpWithFacebookMutation.SignInUpWithFacebookData>): AuthenInfo? {
        return response.data()?.loginOrSignUpFacebook
            ?.fragments
            ?.authenInfoModel
    }
}
