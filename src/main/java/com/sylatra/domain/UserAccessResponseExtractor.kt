/*
 * Reads AuthenInfo from a Google sign-in-or-sign-up response via data, signInWithGoogle and
 * fragments, returning null when any of these is absent.
 */
package com.sylatra.domain

import app.model2.AuthenInfo
import app.mutation.SignInUpWithGoogleMutation
import com.apollographql.apollo.api.Response

internal object UserAccessResponseExtractor : (Response<SignInUpWithGoogleMutation.SignInUpWithGoogleData>) -> AuthenInfo? {
    override fun invoke(res: Response<SignInUpWithGoogleMutation.SignInUpWithGoogleData>): AuthenInfo? {
        return res.data()?.signInWithGoogle
            ?.fragments
            ?.authenInfoModel
    }
}
