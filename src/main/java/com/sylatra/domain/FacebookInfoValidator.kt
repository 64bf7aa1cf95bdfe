package com.sylatra.domain

import app.model2.AuthenInfo
import io.reactivex.Single
import io.reactivex.SingleSource

// Passes the account on only when both email and phone are filled in.
internal object FacebookInfoValidator : (AuthenInfo) -> SingleSource<out AuthenInfo> {
    /**
     * Values are trimmed first, so a value made only of blanks counts as empty.
     */
    override fun invoke(authenInfo: AuthenInfo): SingleSource<out AuthenInfo> {
        val email: String? = authenInfo.email?.trim()
        val phone: String? = authenInfo.phone?.trim()
        // If either value is null or empty, this fails with FacebookNotEnoughInfo, which carries
        // the account.
        return if (!(email.isNullOrEmpty() || phone.isNullOrEmpty())) Single.just(authenInfo)
        else Single.error<AuthenInfo>(UseCaseUserAccess.FacebookNotEnoughInfo(authenInfo))
    }
}
