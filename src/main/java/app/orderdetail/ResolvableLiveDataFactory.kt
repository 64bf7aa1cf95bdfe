/*
 * Each call creates a new ResolvableLiveData for OrderModel values.
 */
package app.orderdetail

import app.model2.OrderModel
import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableLiveDataFactory : () -> ResolvableLiveData<OrderModel> {
  override fun invoke(): ResolvableLiveData<OrderModel> = ResolvableLiveData()
}
