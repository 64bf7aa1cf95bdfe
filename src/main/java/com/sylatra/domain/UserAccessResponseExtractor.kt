package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.SignInUpWithGoogleMutation
import x1.k_2

/**
 * Returns null when any step of the Google sign-in chain is null.
 */
internal object UserAccessResponseExtractor : (k_2<SignInUpWithGoogleMutation.Data>) -> AuthenInfo? {
    override fun invoke(res: k_2<SignInUpWithGoogleMutation.Data>): AuthenInfo? {
        return res.b()?.signInWithGoogle()
            ?.fragments()
            ?.authenInfoModel()
    }
}
