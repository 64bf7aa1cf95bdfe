package app.recommend

import app.trigger.Trigger

/**
 * Trigger of kind 16 for adding a recommended product in a given quantity.
 */
class QuantityProductAddedTrigger(
    val item: CartRecommendItem,
    val productId: Long,
    val quantity: Long,
): Trigger(16) {
    /**
     * Equal only for the same class, equal base trigger and matching item, productId and quantity;
     * hashCode folds those same fields with factor 31, keeping it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as QuantityProductAddedTrigger

        if (item != other.item) return false
        if (productId != other.productId) return false
        if (quantity != other.quantity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + quantity.hashCode()
        return result
    }

}
