package app.auth.verify

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment
import com.google.firebase.auth.PhoneAuthCredential

/** Reports the failure and replaces it with a wrong code error. */
internal object WrongCodeRecovery : (Throwable) -> Publisher<out PhoneAuthCredential> {
  /**
   * Every failure is reported first, then always surfaces as WrongCode, so callers never see the
   * original cause.
   */
  override fun invoke(throwable: Throwable): Publisher<out PhoneAuthCredential> {
    app.ext.reportError(throwable)
    return Flowable.error(VerifySmsFragment.WrongCode())
  }
}
