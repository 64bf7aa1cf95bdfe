/*
 * Creates the presenter as a RatingViewModel scoped to the given fragment through the supplied
 * factory, cast to the fragment's presenter contract.
 */
package app.orderrating

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class RatingViewModelProvider {

    companion object {
        @JvmStatic
        fun createPresenter(factory: ViewModelProvider.Factory, fragment: OrderRatingFragment): OrderRatingFragment.RatingPresenter =
                ViewModelProviders.of(fragment, factory).get(RatingViewModel::class.java) as OrderRatingFragment.RatingPresenter
    }
}
