/*
 * Ignores the Boolean it receives and asks the view model to verify the stored phone credential.
 */
package app.auth.verify

import com.google.firebase.auth.PhoneAuthCredential

internal class CredentialSignIn(
    private val viewModel: VerifySmsViewModel,
    private val credential: PhoneAuthCredential
) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    viewModel.verifyEnteredCode(credential)
  }
}
