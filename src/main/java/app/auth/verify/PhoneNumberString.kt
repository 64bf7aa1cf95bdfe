/*
 * Extracts the phone number from a send-OTP result; a null number throws NullPointerException.
 */
package app.auth.verify

import app.mutation.SendOtpMutation

internal object PhoneNumberString : (SendOtpMutation.SendOtpResult) -> String {
  override fun invoke(result: SendOtpMutation.SendOtpResult): String {
    return result.phoneNumber!!
  }
}
