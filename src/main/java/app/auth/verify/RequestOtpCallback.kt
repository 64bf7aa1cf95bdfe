/*
 * Adapts a status-and-error callback onto a Flowable emitter, so the OTP check result flows into
 * an RxJava stream. Nothing is emitted once the subscriber has cancelled.
 */
package app.auth.verify

import io.reactivex.FlowableEmitter
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment

internal class RequestOtpCallback(
    private val emitter: FlowableEmitter<Boolean>,
    private val viewModel: VerifySmsViewModel
) : (Boolean?, Throwable?) -> Unit {
  override fun invoke(requestOtpStatus: Boolean?, error: Throwable?) {
    if (!emitter.isCancelled) {
      // True emits a value and keeps the stream open; false ends it with WrongCode; a null status
      // with an error forwards that error; null with no error emits nothing.
      if (requestOtpStatus == true) {
        emitter.onNext(true)
        // A confirmed code may also carry a new phone number to apply
        if (viewModel.dataError.type == RequestOtpException.RequestOtpType.UpdatePhoneNumber) {
          viewModel.saveRefreshToken(viewModel.dataError.phoneNumber!!)
        }
      } else if (requestOtpStatus == false) {
        emitter.onError(VerifySmsFragment.WrongCode())
      } else if (error != null) {
        emitter.onError(error)
      }
    }
  }
}
