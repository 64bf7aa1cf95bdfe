/*
 * Returns the sendOtp payload of an Apollo response, or null when the response carries no data.
 */
package app.auth.verify

import com.apollographql.apollo.api.Response as ResultQueryResponse
import app.mutation.SendOtpMutation

internal object UnwrapPhoneData : (ResultQueryResponse<SendOtpMutation.Data>) -> SendOtpMutation.SendOtpResult? {
  override fun invoke(responseData: ResultQueryResponse<SendOtpMutation.Data>): SendOtpMutation.SendOtpResult? {
    return responseData.data()?.sendOtp
  }
}
