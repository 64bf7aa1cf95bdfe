/*
 * Passes every Throwable it receives to app.ext.reportError.
 */
package app.auth.verify

internal object OtpErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    app.ext.reportError(throwable)
  }
}
