package com.sylatra.domain

import app.model2.SignUpResult
import app.mutation.SignUpAndCheckOTPMutation
import x1.k_2

/**
 * Returns null when any step of the sign-up result chain is null.
 */
internal object OtpModelExtractor : (k_2<SignUpAndCheckOTPMutation.Data>) -> SignUpResult? {
    override fun invoke(response: k_2<SignUpAndCheckOTPMutation.Data>): SignUpResult? {
        return response.b()?.signUp()
            ?.fragments()
            ?.signUpResultModel()
    }
}
