package app.recommend

import app.trigger.Trigger

/**
 * Trigger of kind 15 for selecting or deselecting a recommended product.
 */
class SelectRecommendTrigger(
    val item: RecommendProductItem,
    val selected: Boolean
): Trigger(15) {
    /**
     * Equal only for the same class, equal base trigger, same item and same selected state;
     * hashCode folds the same fields with factor 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SelectRecommendTrigger

        if (item != other.item) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }
}
