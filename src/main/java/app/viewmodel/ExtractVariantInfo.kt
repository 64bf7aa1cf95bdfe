package app.viewmodel

import app.model2.OrderModel
import app.query.GetYourOrderQuery

/**
 * Takes only the orderModel fragment; other fragments in the block are dropped.
 */
internal object ExtractVariantInfo : Function1<GetYourOrderQuery.MyOrderVariantBlock.Fragments, OrderModel> {
    override fun invoke(block: GetYourOrderQuery.MyOrderVariantBlock.Fragments): OrderModel {
        return block.orderModel
    }
}
