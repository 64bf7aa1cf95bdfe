/*
 * Static helpers for Java callers. One upcasts the wish-list detail view model to
 * SelectionViewModel; the other gets a WishListViewModel from the fragment's ViewModel store
 * through the given factory and casts it to the detail interface.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.sheet.SelectionViewModel

abstract class FragmentViewModels {

    companion object {

        @JvmStatic
        fun ofViewModel(vm: WishListDetailFragment.WishListDetailViewModel): SelectionViewModel {
            return vm
        }

        @JvmStatic
        fun viewModelOf(
            factory: ViewModelProvider.Factory,
            fragment: WishListDetailFragment
        ): WishListDetailFragment.WishListDetailViewModel {
            return ViewModelProviders.of(fragment, factory)
                .get(WishListViewModel::class.java) as WishListDetailFragment.WishListDetailViewModel
        }

    }
}
