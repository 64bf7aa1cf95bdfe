/*
 * Records whether a product is marked as a favourite. Equality and hash use only productId and
 * isFavorite, so entries that differ only in modifiedAt compare equal.
 */
package app.model.product

import java.util.Date

class FavoriteInfo(
	val productId: String,
	val isFavorite: Boolean,
	val modifiedAt: Date = Date()
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as FavoriteInfo

		if (productId != other.productId) return false
		if (isFavorite != other.isFavorite) return false

		return true
	}

	override fun hashCode(): Int {
		var result = productId.hashCode()
		result = 31 * result + isFavorite.hashCode()
		return result
	}
}
