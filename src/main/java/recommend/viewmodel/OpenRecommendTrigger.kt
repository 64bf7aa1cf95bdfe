/*
 * Carries a product and an optional price tag as a trigger event, with equality and hashing that
 * combine the base trigger's own result with both fields. Both fields are set only through the
 * public constructor; the protected no-argument constructor leaves them null.
 */
package recommend.viewmodel

import app.presentation.item.PriceTag
import app.trigger.Trigger
import app.model2.ProductSmallModel

class OpenRecommendTrigger protected constructor() :Trigger(0) {
    constructor(product: ProductSmallModel?, option: PriceTag.Tag?) : this() {
        this.product = product
        this.option = option
    }

    var product: ProductSmallModel? = null
        private set
    var option: PriceTag.Tag? = null
        get() {
            return field
        }
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes keeps subclasses from being equal to this type, and a null
        // argument fails here too because its class is null.
        if (javaClass !== other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        val that = other as OpenRecommendTrigger
        if (product != that.product) {
            return false
        }
        if (option != that.option) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (option?.hashCode() ?: 0)
        return result
    }
}
