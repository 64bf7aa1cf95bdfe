/*
 * Gives the orders fragment its data source: the OrdersViewModel scoped to that fragment and built
 * by the given factory, so repeated calls return the same instance.
 */
package app.orders

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class OrdersViewModelProvider {
    companion object {
        @JvmStatic
        fun provideDataSource(
            factory: ViewModelProvider.Factory,
            fragment: YourOrdersFragment
        ): YourOrdersFragment.OrdersDataSource {
            return ViewModelProviders.of(fragment, factory).get(OrdersViewModel::class.java)
                    as YourOrdersFragment.OrdersDataSource
        }
    }
}
