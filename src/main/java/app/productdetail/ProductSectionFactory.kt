/*
 * Function object creating a new CancelSchedulingItem each time it is invoked.
 */
package app.productdetail

import app.product.detail.CancelSchedulingItem

object ProductSectionFactory : () -> CancelSchedulingItem {
    override fun invoke(): CancelSchedulingItem = CancelSchedulingItem()
}
