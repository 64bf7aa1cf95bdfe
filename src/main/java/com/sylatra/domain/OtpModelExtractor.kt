/*
 * Pulls the SignUpResult fragment from a sign-up-and-check-OTP response; a missing data, signUp or
 * fragments step yields null.
 */
package com.sylatra.domain

import app.model2.SignUpResult
import app.mutation.SignUpAndCheckOTPMutation
import com.apollographql.apollo.api.Response

internal object OtpModelExtractor : (Response<SignUpAndCheckOTPMutation.Data>) -> SignUpResult? {
    override fun invoke(response: Response<SignUpAndCheckOTPMutation.Data>): SignUpResult? {
        return response.data()?.signUp
            ?.fragments
            ?.signUpResultModel
    }
}
