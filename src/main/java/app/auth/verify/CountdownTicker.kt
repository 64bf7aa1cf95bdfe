/*
 * Each tick publishes the count held in the shared counter to the view model's countdown LiveData,
 * then stores that count minus one. When the count read is zero or unset, the view model's resend
 * subscription is disposed first. The tick value is ignored.
 */
package app.auth.verify

import java.util.concurrent.atomic.AtomicReference

internal class CountdownTicker(
    private val counter: AtomicReference<Int?>,
    private val viewModel: VerifySmsViewModel
) : (Long) -> Unit {
  override fun invoke(tick: Long) {
    val remaining = counter.get() ?: 0
    if (remaining == 0) {
      val resendDisposable = viewModel.resendDisposable
      if (resendDisposable != null && !resendDisposable.isDisposed) {
        resendDisposable.dispose()
      }
    }
    viewModel.countdownLiveData.value = remaining
    counter.set(remaining - 1)
  }
}
