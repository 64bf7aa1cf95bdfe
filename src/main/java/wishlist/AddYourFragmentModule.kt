/*
 * Provides one WishListViewModel, scoped to the AddYourFragment instance, under two types: as the
 * fragment's DialogViewModel and again as SelectionViewModel, so both consumers get the same
 * object.
 */
package wishlist

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.Module
import dagger.Provides
import app.sheet.SelectionViewModel

@Module
abstract class AddYourFragmentModule {
    companion object {
        @JvmStatic
        @Provides
        fun provideDialogViewModel(viewModelFactory: ViewModelProvider.Factory, fragment: AddYourFragment): AddYourFragment.DialogViewModel {
            // The cast throws ClassCastException unless WishListViewModel implements
            // DialogViewModel.
            return ViewModelProviders.of(fragment, viewModelFactory).get(WishListViewModel::class.java) as AddYourFragment.DialogViewModel
        }

        @JvmStatic
        @Provides
        fun provideDialogPresenter(viewModel: AddYourFragment.DialogViewModel): SelectionViewModel {
            return viewModel
        }
    }
}
