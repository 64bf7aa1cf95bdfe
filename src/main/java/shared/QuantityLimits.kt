/*
 * Namespace for QuantityRule, a pair of optional lower and upper bounds on an item's quantity.
 */
package shared

/**
 * Quantity bounds that a cart source may put on one item.
 */
object QuantityLimits {

    /** A per-item rule; a null bound means that side is not limited. */
    interface QuantityRule {
        fun getMin(): Long?
        fun getMax(): Long?
    }
}
