/*
 * Builds the fragment's ChangePasswordListener as a ForgotPasswordViewModel scoped to that
 * fragment.
 */
package app.forgotpassword

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ForgotPasswordViewModels {

    companion object Companion {

        /**
         * Create ChangePasswordFragment.ChangePasswordListener for the given Fragment.
         */
        @JvmStatic
        fun createViewModel(
            factory: ViewModelProvider.Factory,
            fragment: ChangePasswordFragment
        ): ChangePasswordFragment.ChangePasswordListener {
            // Returns the existing instance for this fragment if there is one; otherwise the
            // factory creates it.
            return ViewModelProviders.of(fragment, factory)
                .get(ForgotPasswordViewModel::class.java)
        }
    }
}
