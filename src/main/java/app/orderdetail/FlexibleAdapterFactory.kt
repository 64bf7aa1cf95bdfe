/*
 * Each call builds a new FlexibleAdapter for IFlexible items, passing null as its initial item
 * list.
 */
package app.orderdetail

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

internal object FlexibleAdapterFactory : () -> FlexibleAdapter<IFlexible<*>> {
  override fun invoke(): FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)
}
