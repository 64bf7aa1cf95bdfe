/*
 * Pulls the sign-up result fragment out of a sign-up mutation response, throwing when data, signUp
 * or fragments are missing.
 */
package com.sylatra.ui.fragment.code.invite

import com.apollographql.apollo.api.Response
import app.mutation.SignUpAndCheckOTPMutation
import app.model2.SignUpResult

internal object UserDataResponseExtractor :
  (Response<SignUpAndCheckOTPMutation.Data>) -> SignUpResult {

  override fun invoke(response: Response<SignUpAndCheckOTPMutation.Data>): SignUpResult =
    response.data()?.signUp?.fragments?.signUpResultModel!!
}
