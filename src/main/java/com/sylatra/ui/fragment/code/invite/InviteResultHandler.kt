/*
 * New users become a RequestOtpException for sign-up without password, carrying the inputs, the
 * session id and the code's codeMap label, or INVITATION. Other users have their user info stored,
 * and true is returned.
 */
package com.sylatra.ui.fragment.code.invite

import com.sylatra.others.exception.RequestOtpException
import app.model.UserInfo

internal class InviteResultHandler(
  private val deviceId: String,
  private val appVersion: String,
  private val phoneNumber: String,
  private val code: String,
  private val viewModel: InviteViewModel
) : (InviteViewModel.InviteData) -> Boolean {
  override fun invoke(result: InviteViewModel.InviteData): Boolean {
    // The !! throws before the new-user check, so it fails even for new users.
    val userInfo = UserInfo.fromDataSource(result.data)!!
    if (result.newUser) {
      throw RequestOtpException(
        RequestOtpException.RequestOtpType.SignUpWithoutPassword,
        this.deviceId,
        this.appVersion,
        this.phoneNumber,
        result.sessionId,
        null,
        this.code,
        this.viewModel.codeMap.get(this.code)?:"INVITATION"
      )
    }
    this.viewModel.localSource.setUserInfo(userInfo)
    return true
  }
}
