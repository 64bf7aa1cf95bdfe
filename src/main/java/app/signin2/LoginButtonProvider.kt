/*
 * Supplies a new sign-in/up button labelled with the common login text.
 */
package app.signin2

import com.sylatra.consumer.R

internal object LoginButtonProvider : () -> SignInUpButton {
    override fun invoke(): SignInUpButton {
        return SignInUpButton(R.string.common_login_text)
    }
}
