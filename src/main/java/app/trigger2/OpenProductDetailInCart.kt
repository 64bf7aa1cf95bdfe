/*
 * Wraps a cart item of any type as a Trigger built with code 8. Equality and hash rest on the base
 * state and on the item's own equals and hashCode.
 */
package app.trigger2

import app.trigger.Trigger

class OpenProductDetailInCart(
    val item: Any
                             ) : Trigger(8)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenProductDetailInCart

        if (item != other.item) return false

        return true
    }

    /**
     * If the item's class keeps the default identity equality, only the very same item instance
     * matches.
     */
    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + item.hashCode()
        return result
    }
}
