/*
 * Gets the ProfileViewModel scoped to the fragment, using the given factory, and hands it back as
 * the fragment's callback interface.
 */
package di.provider

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import di.provider.UpdateProfileFragment.UpdateProfileCallbacks

abstract class ProfileViewModelProvider {

    companion object {

        @JvmStatic
        fun obtainViewModel(factory: ViewModelProvider.Factory, fragment: UpdateProfileFragment): UpdateProfileCallbacks {
            // The factory must be able to build ProfileViewModel.
            val vm = ViewModelProviders.of(fragment, factory)[ProfileViewModel::class.java]
            return vm
        }
    }

}
