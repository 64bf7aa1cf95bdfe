/*
 * Fetches the `WishListViewModel` scoped to the given fragment through `ViewModelProviders`, using
 * the supplied factory. Repeated calls for the same fragment return the instance the provider
 * retains.
 */
package app.singlelist

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.backinstock.WishListViewModel
import app.fragment.base.TabListChildViewModel

/**
 * Provides the tab view model used by [SingleListFragment].
 */
abstract class SingleListViewModels {

    companion object {
        @JvmStatic
        fun createViewModel(
            factory: ViewModelProvider.Factory,
            fragment: SingleListFragment
        ): TabListChildViewModel {
            return ViewModelProviders.of(fragment, factory).get(WishListViewModel::class.java)
        }
    }
}
