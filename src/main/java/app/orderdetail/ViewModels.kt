/*
 * Static helper, callable from Java through JvmStatic, that returns the OrderDetailViewModel
 * scoped to the given fragment, using the supplied factory only when none exists yet.
 */
package app.orderdetail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ViewModels {
  companion object {
    @JvmStatic
    fun obtainViewModel(factory: ViewModelProvider.Factory, fragment: OrderDetailFragment): OrderDetailFragment.OrderDetailViewModel =
      ViewModelProviders.of(fragment, factory).get(OrderDetailViewModel::class.java)
  }
}
