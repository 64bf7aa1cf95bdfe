/*
 * Returns the product detail view model scoped to the given fragment, created by the supplied
 * factory, so repeated calls for that fragment get one instance.
 */
package app.productdetail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class FragmentViewModels {
    companion object {
        /**
         * Lets Java callers reach this as a static method on FragmentViewModels, without going
         * through Companion.
         */
        @JvmStatic
        fun fragmentViewModel(factory: ViewModelProvider.Factory,
                              fragment: ProductDetailFragment): ProductDetailFragment.ProductDetailViewModel =
                ViewModelProviders.of(fragment, factory).get(ProductDetailViewModel::class.java) as ProductDetailFragment.ProductDetailViewModel
    }
}
