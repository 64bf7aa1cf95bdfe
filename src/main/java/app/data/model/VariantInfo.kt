/*
 * Bundles a variant's stock entry with optional schedule, quantity and promotion details, and
 * gives it value equality over all four fields.
 */
package app.data.model

import app.model.product.BrivinixBoxScheduleInfo
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.model.product.StockQuantityInfo

class VariantInfo(
    val stockInfo: StockInfo,
    val scheduleInfo: BrivinixBoxScheduleInfo?,
    val quantityInfo: StockQuantityInfo?,
    val promotionInfo: PromoAutoInfo?
) {
    /**
     * Equal only when every field matches; a null field matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VariantInfo
        if (stockInfo != other.stockInfo) return false
        if (scheduleInfo != other.scheduleInfo) return false
        if (quantityInfo != other.quantityInfo) return false
        if (promotionInfo != other.promotionInfo) return false
        return true
    }

    /**
     * Folds the hashes in declaration order as result = 31 * result + next, using 0 for null. With
     * schedule, quantity and promotion all null, the result is stockInfo's hash times 31 cubed.
     */
    override fun hashCode(): Int {
        var result = stockInfo.hashCode()
        result = 31 * result + (scheduleInfo?.hashCode() ?: 0)
        result = 31 * result + (quantityInfo?.hashCode() ?: 0)
        result = 31 * result + (promotionInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VariantInfo(stockInfo=$stockInfo, scheduleInfo=$scheduleInfo, quantityInfo=$quantityInfo, promotionInfo=$promotionInfo)"
    }
}
