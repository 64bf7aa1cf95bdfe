/*
 * Fetches a fragment-scoped BirthdayViewModel through the given factory and returns it cast to
 * BirthdayHost. The cast throws if the view model does not implement that interface.
 */
package pelnefen

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class AgeViewModelFactory {
    companion object {
        @JvmStatic
        fun createViewModel(factory: ViewModelProvider.Factory, fragment: AgeRequestFragment): AgeRequestFragment.BirthdayHost {
         return ViewModelProviders.of(fragment, factory).get(BirthdayViewModel::class.java) as AgeRequestFragment.BirthdayHost
        }
    }

}
