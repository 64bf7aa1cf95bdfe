/*
 * Returns the `UpdatePhoneViewModel` scoped to the given fragment and built by the supplied
 * factory, typed as the fragment's contract; repeated calls for one fragment return the same
 * instance.
 */
package app.updatephone

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class UpdatePhoneViewModelProvider {
    companion object Helper {
        @JvmStatic
        fun get(factory: ViewModelProvider.Factory, fragment: UpdatePhoneFragment): UpdatePhoneFragment.ViewModelContract {
            return ViewModelProviders.of(fragment, factory).get(UpdatePhoneViewModel::class.java)
        }
    }
}
