/*
 * Gets a ProductRequestViewModelImpl scoped to the given fragment and built by the factory,
 * returned as the fragment's interface, so repeated calls for that fragment reuse one instance.
 */
package app.productrequest

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ProductRequestViewModelProvider {

    companion object {
        @JvmStatic
        fun createViewModel(
                factory: ViewModelProvider.Factory,
                fragment: ProductRequestFragment
        ): ProductRequestFragment.ProductRequestViewModel {
            return ViewModelProviders.of(fragment, factory).get(ProductRequestViewModelImpl::class.java)
        }
    }
}
