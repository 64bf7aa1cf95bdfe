/*
 * Creates a new OrderNotDeliveryFragment on every call, as a zero-argument factory.
 */
package app.address.select

import address2.OrderNotDeliveryFragment

internal object ObjectFactory : Function0<OrderNotDeliveryFragment> {
    override fun invoke(): OrderNotDeliveryFragment {
        return OrderNotDeliveryFragment()
    }
}
