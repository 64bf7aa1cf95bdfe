/*
 * Provides static helpers that obtain the brand presenter for a BrandDetailFragment and widen it
 * to the base view model types.
 */
package app.brand.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.board.RelatedProductsFragment
import app.relatedproducts.RelatedProductsListViewModel as RelatedProductsHolder

abstract class BrandDetailModule {

    companion object {
        @JvmStatic
        fun toStateModel(viewModel: RelatedProductsFragment.RelatedProductsViewModel): RelatedProductsHolder = viewModel

        @JvmStatic
        fun createViewModel(factory: ViewModelProvider.Factory, fragment: BrandDetailFragment): BrandDetailFragment.BrandViewModel {
            // The ProductListPresenter is scoped to the given fragment, and the cast throws if it
            // does not implement BrandViewModel.
            return ViewModelProviders.of(fragment, factory).get(ProductListPresenter::class.java) as BrandDetailFragment.BrandViewModel
        }

        @JvmStatic
        fun toBaseModel(viewModel: BrandDetailFragment.BrandViewModel): RelatedProductsFragment.RelatedProductsViewModel = viewModel
    }
}
