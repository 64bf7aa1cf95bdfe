/*
 * Combines an OTP-enabled flag with a sign-up result and returns the result unchanged only when
 * the flag is false.
 */
package com.sylatra.domain

import com.sylatra.others.exception.RequestOtpException
import app.model2.SignUpResult

// Asks for an OTP step instead of finishing the sign-up when OTP is enabled.
internal class OtpRequiredChecker(
    private val phone: String?, private val appVersion: String?, private val code: String?,
    private val token: String?, private val email: String?, private val password: String?
) : (Boolean, SignUpResult) -> SignUpResult {
    override fun invoke(isOTPEnabled: Boolean, model: SignUpResult): SignUpResult {
        return if (isOTPEnabled) {
            // The exception carries all six constructor values as given, each possibly null,
            // tagged SignUpWithPassword; nothing is returned on this branch.
            throw RequestOtpException(
                RequestOtpException.RequestOtpType.SignUpWithPassword,
                phone, appVersion, code, token, email, password
            )
        } else {
            model
        }
    }
}
