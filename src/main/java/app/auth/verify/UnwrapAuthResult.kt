/*
 * Pulls the forgotPassword payload out of an Apollo response, yielding null when the response has
 * no data or the field is absent, so callers must handle null.
 */
package app.auth.verify

import com.apollographql.apollo.api.Response as ResultQueryResponse
import app.mutation.ForgotPasswordMutation

internal object UnwrapAuthResult : (ResultQueryResponse<ForgotPasswordMutation.ForgotPasswordData>) -> ForgotPasswordMutation.ForgotPasswordResult? {
  override fun invoke(responseData: ResultQueryResponse<ForgotPasswordMutation.ForgotPasswordData>): ForgotPasswordMutation.ForgotPasswordResult? {
    return responseData.data()?.forgotPassword
  }
}
