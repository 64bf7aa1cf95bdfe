package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.SignInWithPasswordMutation
import x1.k_2

/**
 * Returns null when any step of the password sign-in chain is null.
 */
internal object SecondaryResponseExtractor : (k_2<SignInWithPasswordMutation.Data>) -> AuthenInfo? {
    override fun invoke(response: k_2<SignInWithPasswordMutation.Data>): AuthenInfo? {
        return response.b()?.loginPassword()
            ?.fragments()
            ?.authenInfoModel()
    }
}
