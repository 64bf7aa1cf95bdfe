/*
 * Obtains the DeliveryTimeViewModel scoped to the given fragment, built by the supplied factory on
 * the first request and reused after that, and returns it as a
 * DeliveryTimeFragment.ViewModelContract.
 */
package app.schedule

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ScheduleViewModelProvider {
    companion object {
        @JvmStatic
        fun createViewModel(
            factory: ViewModelProvider.Factory,
            fragment: DeliveryTimeFragment
        ): DeliveryTimeFragment.ViewModelContract {
            val viewModel = ViewModelProviders.of(fragment, factory).get(DeliveryTimeViewModel::class.java)
            return viewModel as DeliveryTimeFragment.ViewModelContract
        }
    }
}
