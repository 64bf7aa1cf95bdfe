package app.orderdetail

import eu.davidea.flexibleadapter.FlexibleAdapter
import items.FlexibleItem

/**
 * Supplies a fresh adapter on each call; null means the adapter starts with no items.
 */
internal object FlexibleAdapterFactory : () -> FlexibleAdapter<FlexibleItem<*>> {
  override fun invoke(): FlexibleAdapter<FlexibleItem<*>> = FlexibleAdapter(null)
}
