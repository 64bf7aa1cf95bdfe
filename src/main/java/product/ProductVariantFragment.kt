/*
 * A holder class whose only content is the nested ProductVariant value type.
 */
package product

/**
 * The box product a delivery schedule is made for, as the delivery-time screen needs it: the
 * variant id the schedule is stored under, the most boxes one schedule may hold and the price of
 * one box.
 */
class ProductVariantFragment {

    class ProductVariant(
        val id: String,
        val maxQuantity: Long,
        val price: Long
    ) {
        /**
         * id() returns the same value as the id property, for callers that use method-call style.
         */
        fun id() = id
    }
}
