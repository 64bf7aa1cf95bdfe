/*
 * Static helpers, also reachable from Java, that fetch view models scoped to a TabListFragment
 * through a given factory, and that return its child fragment manager. Each lookup uses the
 * fragment as the store owner, so repeated calls for the same class return the same instance while
 * that fragment lives. Several helpers return their concrete class typed as a shared child
 * interface.
 */
package app.di

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.backinstock.BackInStockViewModel
import app.di.TabListFragment.TabListViewModel
import app.backinstock.RecentViewModel
import app.backinstock.ReferenceDataViewModel
import app.backinstock.FavoriteListViewModel
import app.fragment.base.TabListChildViewModel

abstract class TabListViewModels {
    companion object {
        @JvmStatic
        fun getEditViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: TabListFragment): TabListChildViewModel {
            // Returns a ReferenceDataViewModel typed as TabListChildViewModel. It is stored in the
            // same fragment-scoped store as the other helpers use.
            return ViewModelProvider(fragment, viewModelFactory)[ReferenceDataViewModel::class.java]
        }

        @JvmStatic
        fun getWrappedViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: TabListFragment): TabListChildViewModel {
            return ViewModelProviders.of(fragment, viewModelFactory)[RecentViewModel::class.java]
        }

        @JvmStatic
        fun getSelectionViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: TabListFragment): BackInStockViewModel {
            return ViewModelProviders.of(fragment, viewModelFactory)[BackInStockViewModel::class.java]
        }

        @JvmStatic
        fun getStateViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: TabListFragment): TabListViewModel {
            // StateBridgeViewModel takes a ScreenViewModel in its constructor, so the factory must
            // be able to build it.
            return ViewModelProviders.of(fragment, viewModelFactory)[StateBridgeViewModel::class.java]
        }

        @JvmStatic
        fun getBaseViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: TabListFragment): TabListChildViewModel {
            // Returns a FavoriteListViewModel typed as TabListChildViewModel.
            return ViewModelProviders.of(fragment, viewModelFactory)[FavoriteListViewModel::class.java]
        }

        @JvmStatic
        fun getChildFragmentManager(fragment: TabListFragment): FragmentManager {
            return fragment.childFragmentManager
        }

        @JvmStatic
        fun asFragmentViewModel(viewModel: TabListFragment.BackInStockViewModel): TabListChildViewModel {
            // No lookup happens; the argument is returned unchanged, typed as
            // TabListChildViewModel.
            return viewModel
        }
    }
}
