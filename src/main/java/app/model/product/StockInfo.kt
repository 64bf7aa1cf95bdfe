/*
 * Describes one variant's stock and prices, normalizing the status and the quantity once in the
 * constructor so readers never have to re-apply the gift and box rules. Equality and hashing span
 * every field except modifiedAt and use the normalized status and quantity; toString prints only a
 * subset of the fields.
 */
package app.model.product

import com.sylatra.data.type.StockStatus
import java.util.Date

class StockInfo(
    val variantId: String,
    availableQuantity: Long,
    val sku: String,
    val actualPrice: Long,
    val listPrice: Long,
    val minInCart: Long,
    val maxInCart: Long,
    val specialPrice: Long?,
    val promoPrice: Long?,
    stockStatus: StockAvailability,
    val type: StockQuantityInfo.ItemKind,
    val modifiedAt: Date = Date()
) {

    val stockStatus: StockAvailability
    val availableQuantity: Long

    /** What one unit saves against the list price; never negative. */
    val savingPrice: Long get() = (listPrice - actualPrice).coerceAtLeast(0L)

    init {
        // Out-of-business wins over everything else; otherwise a Gift is always reported as
        // IN_STOCK, and every other kind keeps the status it was given.
        this.stockStatus =
            if (stockStatus == StockAvailability.OUT_OF_BUSINESS) stockStatus
            else if (type == StockQuantityInfo.ItemKind.Gift) StockAvailability.IN_STOCK
            else stockStatus

        // Gifts and in-stock boxes are not limited by quantity
        this.availableQuantity =
            if (type == StockQuantityInfo.ItemKind.Gift) Long.MAX_VALUE
            else if (stockStatus != StockAvailability.IN_STOCK) 0L
            else if (type != StockQuantityInfo.ItemKind.BrivinixBox) availableQuantity
            else Long.MAX_VALUE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as StockInfo?

        if (variantId != that!!.variantId) return false
        if (sku != that.sku) return false
        if (actualPrice != that.actualPrice) return false
        if (listPrice != that.listPrice) return false
        if (minInCart != that.minInCart) return false
        if (maxInCart != that.maxInCart) return false
        if (specialPrice != that.specialPrice) return false
        if (promoPrice != that.promoPrice) return false
        // Enum constants are singletons, so comparing by identity here gives the same result as
        // equality.
        if (type !== that.type) return false
        return if (stockStatus !== that.stockStatus) false else availableQuantity == that.availableQuantity

    }

    override fun hashCode(): Int {
        var result = variantId.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + actualPrice.hashCode()
        result = 31 * result + listPrice.hashCode()
        result = 31 * result + minInCart.hashCode()
        result = 31 * result + maxInCart.hashCode()
        result = 31 * result + (specialPrice?.hashCode() ?: 0)
        result = 31 * result + (promoPrice?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + stockStatus.hashCode()
        result = 31 * result + availableQuantity.hashCode()
        return result
    }

    override fun toString(): String {
        return "StockInfo(" +
            "variantId='$variantId', " +
            "availableQuantity=$availableQuantity, " +
            "minInCart=$minInCart, " +
            "maxInCart=$maxInCart, " +
            "stockStatus=$stockStatus, " +
            "actualPrice=$actualPrice)"
    }

    /**
     * Groups the source StockStatus values, null included, into three availabilities; the vararg
     * lists which source statuses each availability covers, and toString returns the label.
     */
    enum class StockAvailability(private val label: String, vararg val stockStatuses: StockStatus?) {
        IN_STOCK("IN_STOCK",
            StockStatus.IN_STOCK),
        /**
         * Also takes IN_FUTURE, the unknown status and null, so anything that is not clearly in
         * stock or out of business counts as out of stock.
         */
        OUT_OF_STOCK("OUT_OF_STOCK",
            StockStatus.OUT_OF_STOCK,
            StockStatus.IN_FUTURE,
            StockStatus.`$UNKNOWN`,
            null),
        OUT_OF_BUSINESS("OUT_OF_BUSINESS",
            StockStatus.OUT_OF_BUSINESS);

        override fun toString(): String = label
    }
}
