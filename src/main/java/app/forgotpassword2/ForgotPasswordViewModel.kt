/*
 * Requests a password-reset code for a phone number or email through a mutation run on a
 * background pool, with results delivered on the main thread. A shared loading toggle keeps one
 * request in flight and is reset on both success and failure. A reply whose channel is SMS is
 * turned into a RequestOtpException that carries the phone number returned by the server, so it
 * reaches errorLiveData instead of the success path. The subscription is kept so that onCleared
 * can dispose it.
 */
package app.forgotpassword2

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.TapLiveData
import app.communicator.ToggleLiveData
import app.ext.isPhone
import app.ext.normalizePhone
import app.ext.reportError
import app.mutation.ForgotPasswordMutation
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.data.type.AuthenticateChannel
import com.sylatra.others.exception.RequestOtpException
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ForgotPasswordViewModel(
    private val remote: ApiRepository,
    private val loading: ToggleLiveData,
    override val touchEvent: TapLiveData
) : ViewModel(), ForgotPasswordFragment.ForgotPasswordViewModel {
  private var subscription: Disposable? = null

  override val loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

  override val errorLiveData: ResolvableLiveData<Throwable> by lazy { ResolvableLiveData<Throwable>() }

  private val ioScheduler: Scheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

  private val mainScheduler: Scheduler by lazy { AndroidSchedulers.mainThread() }

  override fun requestOtp(phoneNumber: String?) {
    val isLoading = loading.value
    // A second call made while the shared toggle is true returns at once and sends nothing.
    if (isLoading == true) return
    loading.value = true
    // Clears any earlier error so that observers do not act on a stale failure from a previous
    // request.
    errorLiveData.value = null

    var phone = phoneNumber
    try {
      // Only input that isPhone accepts is normalized, so an email passes through unchanged. If
      // normalizing throws, the error is reported and the raw input is sent.
      if (phone != null && phone.isPhone()) phone = phone.normalizePhone()
    } catch (t: Exception) {
      t.reportError()
    }
    // A null number is sent as an empty string.
    val input = ForgotPasswordMutation.builder()
        .setPhoneOrEmail(phone ?: "")
        .setResendCode(false)
        .build()

    subscription = remote.apolloWrapper.mutate(input)
        .map { it.data()?.forgotPassword }
        .flatMap {
          // The SMS channel goes down the error branch carrying the server's phone number. Any
          // other channel passes through as a success.
          if (it!!.authChannel == AuthenticateChannel.SMS)
            Single.error(
                RequestOtpException(
                    RequestOtpException.RequestOtpType.ForgotPassword,
                    phoneNumber = it.phoneNumber
                )
            )
          else {
            Single.just(it)
          }
        }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribe({
          // loadingState is set to true only here, after a reply that is not SMS.
          loading.value = false
          loadingState.value = true
        }, {
          loading.value = false
          errorLiveData.value = it
        })
  }

  /**
   * Disposing drops the pending callbacks, so they no longer write to LiveData after the ViewModel
   * is cleared.
   */
  override fun onCleared() {
    subscription?.apply {
      if (!isDisposed) {
        dispose()
      }
    }
    subscription = null
  }
}
