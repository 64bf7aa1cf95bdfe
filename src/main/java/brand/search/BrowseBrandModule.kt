/*
 * Supplies the fragment's BrowseViewModel as a BrandSearchViewModel from ViewModelProviders,
 * scoped to that fragment and built with the injected factory.
 */
package brand.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.Module
import dagger.Provides

@Module
abstract class BrowseBrandModule {

  @Module
  companion object {

    @Provides
    @JvmStatic
    fun provideBrowseViewModel(
      factory: ViewModelProvider.Factory,
      fragment: BrowseBrandFragment
    ): BrowseBrandFragment.BrowseViewModel {
      return ViewModelProviders.of(fragment, factory).get(BrandSearchViewModel::class.java)
    }
  }
}
