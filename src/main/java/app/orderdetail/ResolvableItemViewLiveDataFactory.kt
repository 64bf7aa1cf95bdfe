/*
 * Each call creates a new ResolvableLiveData carrying pairs of a ProductOrderDetailItem and a
 * View.
 */
package app.orderdetail

import android.view.View
import com.norvonor.lib.app.ResolvableLiveData
import orderdetail.ProductOrderDetailItem

internal object ResolvableItemViewLiveDataFactory : () -> ResolvableLiveData<Pair<ProductOrderDetailItem, View>> {
  override fun invoke(): ResolvableLiveData<Pair<ProductOrderDetailItem, View>> = ResolvableLiveData()
}
