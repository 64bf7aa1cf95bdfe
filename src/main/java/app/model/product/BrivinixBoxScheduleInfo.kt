package app.model.product

import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import product.ProductVariantFragment

class BrivinixBoxScheduleInfo(
	val id: String,
	val selected: Boolean?,
	val variantId: String,
	val type: BrivinixBoxScheduleType?,
	val status: BrivinixBoxScheduleStatus?
) {

	/**
	 * The box product being scheduled; set by the screen that hands this entry to the delivery-time
	 * dialog. Not stored with the entry.
	 */
	@Transient
	lateinit var product: ProductVariantFragment.ProductVariant

	/**
	 * Equality ignores id and selected: two entries with the same variant, type and status are
	 * equal even with different ids.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as BrivinixBoxScheduleInfo

		if (variantId != other.variantId) return false
		if (type != other.type) return false
		if (status != other.status) return false

		return true
	}

	/**
	 * Hashes the same three fields equals compares, so equal objects share a hash code; a null
	 * type or status counts as 0.
	 */
	override fun hashCode(): Int {
		var result = variantId.hashCode()
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (status?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "BrivinixBoxScheduleInfo(variantId='$variantId', type=$type, status=$status)"
	}
}
