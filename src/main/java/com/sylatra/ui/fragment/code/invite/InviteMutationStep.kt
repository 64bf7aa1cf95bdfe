/*
 * Turns a session id into a sign-up-and-check-OTP mutation. It then combines the extracted
 * response, the same session id and the stored relations into one InviteData. As a (String) ->
 * SingleSource it fits operators such as flatMap.
 */
package com.sylatra.ui.fragment.code.invite

import io.reactivex.Single
import io.reactivex.SingleSource
import app.mutation.SignUpAndCheckOTPMutation

internal class InviteMutationStep(
  private val deviceId: String,
  private val appVersion: String,
  private val phoneNumber: String,
  private val code: String,
  private val viewModel: InviteViewModel
) : (String) -> SingleSource<out InviteViewModel.InviteData> {
  override fun invoke(sessionId: String): SingleSource<out InviteViewModel.InviteData> {
    val mutation = SignUpAndCheckOTPMutation.builder().firstName(this.deviceId).lastName(this.appVersion).phoneNumber(this.phoneNumber).accessCode(this.code).sessionId(sessionId).build()
    val result = this.viewModel.queryClient.mutate(mutation).map(UserDataResponseExtractor)
    // Zip emits only after all three sources succeed.
    return Single.zip(result, Single.just(sessionId), this.viewModel.database.relationDao().loadRelations(), this.viewModel.createCombiner())
  }
}
