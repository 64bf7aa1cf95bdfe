/*
 * Reads the sign-up result fragment from a sign-up-with-password Apollo response; a null anywhere
 * along data, field or fragments yields null.
 */
package app.auth.verify

import com.apollographql.apollo.api.Response as ResultQueryResponse
import app.model2.SignUpResult
import app.mutation.SignUpWithPasswordMutation

internal object UnwrapOtpResult : (ResultQueryResponse<SignUpWithPasswordMutation.Data>) -> SignUpResult? {
  override fun invoke(responseData: ResultQueryResponse<SignUpWithPasswordMutation.Data>): SignUpResult? {
    return responseData.data()?.signUpWithPassword?.fragments?.signUpResultModel
  }
}
