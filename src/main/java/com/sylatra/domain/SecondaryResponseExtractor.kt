/*
 * Pulls the AuthenInfo fragment out of a password sign-in response by following data,
 * loginPassword and fragments; null at any step gives null.
 */
package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.SignInWithPasswordMutation
import com.apollographql.apollo.api.Response

internal object SecondaryResponseExtractor : (Response<SignInWithPasswordMutation.SignInWithPasswordData>) -> AuthenInfo? {
    override fun invoke(response: Response<SignInWithPasswordMutation.SignInWithPasswordData>): AuthenInfo? {
        return response.data()?.loginPassword
            ?.fragments
            ?.authenInfoModel
    }
}
