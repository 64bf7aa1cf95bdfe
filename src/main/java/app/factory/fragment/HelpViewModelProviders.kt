/*
 * Gets the fragment-scoped ItemListViewModel from the given factory and casts it to
 * HelpFragment.HelpViewModel, so the class must implement that interface or the cast throws.
 */
package app.factory.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class HelpViewModelProviders {

    companion object {
        @JvmStatic
        fun createViewModel(factory: ViewModelProvider.Factory,
                            fragment: HelpFragment): HelpFragment.HelpViewModel {
            val modelClass = ItemListViewModel::class.java
            return ViewModelProviders.of(fragment, factory).get(modelClass) as HelpFragment.HelpViewModel
        }
    }

}
