/*
 * Carries the inputs of an OTP request inside a RuntimeException, and toRequest turns them into a
 * sign-up mutation. The type enum picks the flow, while the other fields are optional and only
 * some of them reach the mutation. equals and hashCode compare every constructor field, but
 * toString prints only four of them.
 */
package com.sylatra.others.exception

import app.ext.normalizePhone
import app.mutation.SignUpWithPasswordMutation

class RequestOtpException(
    val type: RequestOtpType,

    /**
     * Sign up password mode
     */
    private val deviceId: String? = null,
    private val appVersion: String? = null,

    val phoneNumber: String?,
    private val countryCode: String? = null,
    private val language: String? = null,
    private val code: String? = null,

    private val discountType: String? = null
) : RuntimeException() {
    enum class RequestOtpType {
        SignUpWithoutPassword,
        SignUpWithPassword,
        ForgotPassword,
        UpdatePhoneNumber
    }

    /**
     * Maps deviceId to first name, appVersion to last name, language to password, countryCode to
     * session id and code to access code, and normalizes phoneNumber first. A null phoneNumber or
     * countryCode throws NullPointerException at the !!, and discountType is never sent.
     */
    fun toRequest(): SignUpWithPasswordMutation {
        return SignUpWithPasswordMutation.builder()
            .setFirstName(deviceId)
            .setLastName(appVersion)
            .setPhoneNumber(phoneNumber?.let { it.normalizePhone() }!!)
            .setPassword(language)
            .setSessionId(countryCode!!)
            .setAccessCode(code)
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RequestOtpException

        if (type != other.type) return false
        if (deviceId != other.deviceId) return false
        if (appVersion != other.appVersion) return false
        if (phoneNumber != other.phoneNumber) return false
        if (countryCode != other.countryCode) return false
        if (language != other.language) return false
        if (code != other.code) return false
        return discountType == other.discountType
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (discountType?.hashCode() ?: 0)
        return result
    }

    /**
     * Leaves out deviceId, appVersion, countryCode and language.
     */
    override fun toString(): String {
        return "RequestOtpException(type=$type, phoneNumber=$phoneNumber, code=$code, discountType=$discountType)"
    }
}
