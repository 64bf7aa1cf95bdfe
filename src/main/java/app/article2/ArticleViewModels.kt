/*
 * Dagger module that binds the injected ArticleViewModel as the RelatedProductsViewModel
 * dependency.
 */
package app.article2

import app.relatedproducts.RelatedProductsViewModel
import dagger.Module
import dagger.Provides

@Module
abstract class ArticleViewModels {

  @Module
  companion object {
    @Provides @JvmStatic fun provideViewModel(viewModel: ArticleViewModel): RelatedProductsViewModel {
      return viewModel
    }
  }
}
