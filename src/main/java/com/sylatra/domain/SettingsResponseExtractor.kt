package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.SignInUpWithFacebookMutation
import x1.k_2

/**
 * Returns null when any step of the Facebook sign-in chain is null.
 */
internal object SettingsResponseExtractor : (k_2<SignInUpWithFacebookMutation.Data>) -> AuthenInfo? {
    override fun invoke(response: k_2<SignInUpWithFacebookMutation.Data>): AuthenInfo? {
        return response.b()?.loginOrSignUpFacebook()
            ?.fragments()
            ?.authenInfoModel()
    }
}
