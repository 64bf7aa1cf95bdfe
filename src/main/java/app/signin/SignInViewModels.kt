/*
 * Gets the fragment's SignInCallbacks as a LoginViewModel scoped to that fragment, so the same
 * fragment always gets the same instance.
 */
package app.signin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class SignInViewModels {
    companion object {
        @JvmStatic
        fun createSignInCallbacks(
                factory: ViewModelProvider.Factory,
                fragment: InviteSignInFragment): InviteSignInFragment.SignInCallbacks {
            return ViewModelProviders.of(fragment, factory).get(LoginViewModel::class.java)
        }
    }
}
