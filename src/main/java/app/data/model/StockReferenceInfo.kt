/*
 * Binds a product reference to its stock entry and an optional automatic promotion.
 */
package app.data.model

import app.model.product.PromoAutoInfo
import app.model.product.ReferenceInfo
import app.model.product.StockInfo

class StockReferenceInfo(
    private val reference: ReferenceInfo,
    val value: StockInfo,
    val promotionInfo: PromoAutoInfo?
) {
    /**
     * Compares reference and value only. promotionInfo affects neither equals nor hashCode, so two
     * items that differ only in promotion count as the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StockReferenceInfo
        if (reference != other.reference) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = reference.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "StockReferenceInfo(reference=$reference, value=$value)"
    }
}
