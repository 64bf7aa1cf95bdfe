/*
 * The two states published by SignInView.getUiState: signing in versus signing up.
 */
package app.signin2

enum class SignInMode {
    SIGN_IN,
    SIGN_UP
}
