/*
 * Takes the orderModel fragment out of a non-null order fragments block.
 */
package app.viewmodel

import app.model2.OrderModel
import app.query.GetYourOrderQuery

internal object ExtractVariantInfo : Function1<GetYourOrderQuery.MyOrder.Fragments, OrderModel> {
    override fun invoke(block: GetYourOrderQuery.MyOrder.Fragments): OrderModel {
        return block.orderModel
    }
}
