/*
 * Returns the ProfileViewModel scoped to the given fragment, typed as that fragment's
 * InvitationViewModel contract.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class InvitationViewModels {
    companion object {

        @JvmStatic
        fun obtainViewModel(factory: ViewModelProvider.Factory, fragment: InvitationFragment): InvitationFragment.InvitationViewModel {
            // This compiles only because ProfileViewModel implements
            // InvitationFragment.InvitationViewModel.
            return ViewModelProviders.of(fragment, factory)[ProfileViewModel::class.java]
        }
    }
}
