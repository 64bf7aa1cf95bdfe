/*
 * Gets the search window's view model through a lookup scoped to the fragment, so the factory
 * builds SearchViewModelImpl once and the same instance comes back while that fragment's store
 * lives.
 */
package app.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class SearchViewModelProvider {
    companion object {
        @JvmStatic
        fun createSearchViewModel(
            factory: ViewModelProvider.Factory,
            fragment: SearchWindowFragment
        ): SearchWindowFragment.SearchViewModel =
            ViewModelProviders
                .of(fragment, factory)
                .get(SearchViewModelImpl::class.java)
    }
}
