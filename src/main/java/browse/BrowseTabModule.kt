/*
 * Resolves TabViewModel through a ViewModelProvider scoped to the fragment, so the injected
 * factory creates TabViewModelImpl once and later lookups return that instance while the
 * fragment's ViewModelStore lives.
 */
package browse

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import browse.BrowseTabFragment.TabViewModel
import dagger.Module
import dagger.Provides

/** Provides the view model of [BrowseTabFragment]. */
@Module
abstract class BrowseTabModule {
    companion object {
        @JvmStatic
        @Provides
        fun provideTabViewModel(
                factory: ViewModelProvider.Factory
                , fragment: BrowseTabFragment
        ): TabViewModel {
            return ViewModelProviders.of(fragment, factory)
                .get(TabViewModelImpl::class.java)
        }
    }
}
