/*
 * Declares what the group bottom screen needs from its model: the observable row list, the product
 * and variant ids used for logging, and a sink for the chosen products.
 */
package app.groupbottom

import androidx.lifecycle.LiveData
import app.ui.product.ProductSearchItem
import eu.davidea.flexibleadapter.items.IFlexible

abstract interface GroupBottomViewModel  {
    public abstract fun setSelectedItems(events: List<ProductSearchItem>): Unit
    public abstract fun getVariantId(): String?
    public abstract fun getProductId(): String?
    public abstract fun getItems(): LiveData<List<IFlexible<*>>>
}
