/*
 * Supplies a new sign-in/up button labelled with the common register text.
 */
package app.signin2

import com.sylatra.consumer.R

internal object RegisterButtonProvider : () -> SignInUpButton {
    override fun invoke(): SignInUpButton {
        return SignInUpButton(R.string.common_register_text)
    }
}
