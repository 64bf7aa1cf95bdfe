package ext

import app.model2.BrivinixBoxVariant

/**
 * The amounts the delivery-time screen reads from a Brivinix box variant. A box is sold at its box
 * price; a scheduled delivery is charged the schedule price and the plain product price is what
 * the shop charges outside a box. Any of them is null when the server did not send it.
 */
object VariantPricing {
    /** The amount one scheduled box counts for: the box price. */
    fun price(variant: BrivinixBoxVariant): Long? = variant.brivinixBoxPrice
}

/** The box price, the amount a scheduled box is counted for (see VariantPricing.price). */
fun BrivinixBoxVariant.resolveRebateAmount(): Long? = VariantPricing.price(this)

/** What one scheduled delivery of this box costs. */
val BrivinixBoxVariant.remainingCount: Long?
    get() = scheduleActualPrice

/** The plain product price of this variant, outside a box. */
val BrivinixBoxVariant.reservedCount: Long?
    get() = serverActualPrice
