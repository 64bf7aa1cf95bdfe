/*
 * Supplies the board's view model, scoped to the fragment through ViewModelProviders and the
 * injected factory, and also exposes that same instance as the list view model.
 */
package app.board

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.relatedproducts.RelatedProductsListViewModel
import dagger.Module
import dagger.Provides

@Module
abstract class RelatedProductsModule {

  @Module
  companion object {
    // The embedded list fragment shares the board's view model.
    @JvmStatic
    @Provides
    fun bindViewModel(viewModel: RelatedProductsFragment.RelatedProductsViewModel): RelatedProductsListViewModel = viewModel

    /**
     * ViewModelProviders keys the instance by class, so repeated injections into one fragment get
     * the same object while its ViewModelStore lives.
     */
    @JvmStatic
    @Provides
    fun provideViewModel(factory: ViewModelProvider.Factory, fragment: RelatedProductsFragment): RelatedProductsFragment.RelatedProductsViewModel =
      ViewModelProviders.of(fragment, factory)[ProductBoardViewModel::class.java]
  }
}
