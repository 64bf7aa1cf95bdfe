/*
 * Gets the reset-password view model for a fragment from ViewModelProviders with the given
 * factory. It is scoped to that fragment, so the same instance comes back while the fragment's
 * store lives.
 */
package app.resetpassword.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ResetPasswordViewModelProvider {
    companion object {
        @JvmStatic
        fun obtainViewModel(
                viewModelFactory: ViewModelProvider.Factory,
                fragment: ResetPasswordFragment)
                : ResetPasswordFragment.ResetPasswordViewModelApi {
            return ViewModelProviders.of(
                    fragment,
                    viewModelFactory
            ).get(ResetPasswordViewModel::class.java)
        }
    }
}
