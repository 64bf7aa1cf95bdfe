/*
 * Carries a wish-list add request as a Trigger built with code 9. It holds a required variantId
 * plus an optional productId and recommendId, and compares by value.
 */
package app.trigger2

import app.trigger.Trigger

class AddProductToWishList(
        val variantId: String,
        private val productId: String?,
        val recommendId: String?) : Trigger(9) {
    /**
     * Equal only when the runtime class matches, the base Trigger state is equal and all three ids
     * match; a null productId or recommendId equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AddProductToWishList

        if (variantId != other.variantId) return false
        if (productId != other.productId) return false
        if (recommendId != other.recommendId) return false

        return true
    }

    /**
     * Folds the base hash with each id using the multiplier 31; a null id adds 0, so equal objects
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + variantId.hashCode()
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (recommendId?.hashCode() ?: 0)
        return result
    }
}
