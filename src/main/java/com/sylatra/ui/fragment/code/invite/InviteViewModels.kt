/*
 * Fetches the fragment-scoped InviteViewModel through the given factory and returns it typed as
 * the fragment's SignUpViewModel.
 */
package com.sylatra.ui.fragment.code.invite

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class InviteViewModels {
    companion object {
        /**
         * The provider reuses the fragment's existing instance and calls the factory only on the
         * first request.
         */
        @JvmStatic
        fun obtainViewModel(
                factory: ViewModelProvider.Factory,
                fragment: InviteSignUpFragment
        ): InviteSignUpFragment.SignUpViewModel =
                ViewModelProviders.of(fragment, factory)
                        .get(InviteViewModel::class.java) as InviteSignUpFragment.SignUpViewModel
    }
}
