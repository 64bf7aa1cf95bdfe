/*
 * Each call creates a new ResolvableLiveData holding pairs of an OrderModel and a View.
 */
package app.orderdetail

import android.view.View
import app.model2.OrderModel
import com.norvonor.lib.app.ResolvableLiveData

internal object ResolvableViewLiveDataFactory : () -> ResolvableLiveData<Pair<OrderModel, View>> {
  override fun invoke(): ResolvableLiveData<Pair<OrderModel, View>> = ResolvableLiveData()
}
