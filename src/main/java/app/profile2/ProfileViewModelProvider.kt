/*
 * Fetches the profile screen's view model through the given factory, scoped to the given fragment,
 * and returns it typed as YouFragment.YouViewModel.
 */
package app.profile2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ProfileViewModelProvider {
    companion object {
        @JvmStatic
        fun obtainViewModel(factory: ViewModelProvider.Factory, fragment: YouFragment): YouFragment.YouViewModel {
            return ViewModelProviders.of(fragment, factory).get(LoginViewModel::class.java) as YouFragment.YouViewModel
        }
    }
}
