/*
 * Supplies the verify-phone header, building a new InviteSignInHeaderItem from its title string
 * resource on each invoke.
 */
package com.sylatra.ui.fragment.verify.sms

import com.sylatra.consumer.R

import app.signin.InviteSignInHeaderItem

internal object PhoneTitleFactory : (() -> InviteSignInHeaderItem) {

    override fun invoke() =
        InviteSignInHeaderItem(R.string.verify_phone_title_text)
}
