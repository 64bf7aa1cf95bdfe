/*
 * Builds the one-tap sign-in request with saved-password and Google ID token options both enabled;
 * filtering by authorized accounts is off, so any Google account on the device can be offered.
 */
package app.signin2

import com.google.android.gms.auth.api.identity.BeginSignInRequest

internal object GoogleSignInRequestProvider : () -> BeginSignInRequest {
    override fun invoke(): BeginSignInRequest {
        return BeginSignInRequest.builder().setPasswordRequestOptions(
            BeginSignInRequest.PasswordRequestOptions.builder()
                .setSupported(true)
                .build()
        ).setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setFilterByAuthorizedAccounts(false).build()
        ).build()
    }
}
