/*
 * Describes one automatic promotion on a product variant and turns it into display text.
 * amountDescription picks one of four inner PromoDescriptionBase subclasses by type, and each one
 * reads this object's coupon fields. getDescription caches the text for every kind except the
 * discount text, which is rebuilt on every call because the options map changes it.
 * isCouponApplicable folds deletion, availability, coupon count and the gift list into one flag.
 */
package app.model.product

import android.content.Context
import app.ext.format2
import app.ext.formatInteger
import com.sylatra.consumer.R
import com.sylatra.data.type.PromotionType
import com.sylatra.data.type.PromotionValueUnit

class PromoAutoInfo(
	val id: String,
	val variantId: String,
	val index: Int,
	val type: PromoType?,
	val unit: PromoValueUnitKind?,
	val couponAvailableValue: Int?,
	val couponAvailable: Int?,
	val couponRequireValue: Int?,
	val buyQuantity: Int?,
	val quantity: Int?,
	val giftIds: List<String>?,
	val isDeleted: Boolean,
	val isAvailable: Boolean
) {
	/**
	 * Each kind keeps its string key plus the server PromotionType values that map to it.
	 */
	enum class PromoType(val key: String, vararg val promotionTypes: PromotionType) {
		DISCOUNT("DISCOUNT", PromotionType.DISCOUNT),
		FREE_SHIPPING("FREE_SHIPPING", PromotionType.FREE_SHIPPING),
		BUY_N_GET_GIFT("BUY_N_GET_GIFT", PromotionType.GIFT),
		BUY_N_GET_M("BUY_N_GET_M", PromotionType.BOGO);

		companion object {
			/**
			 * Only the DISCOUNT and BUY_N_GET_M keys resolve; any other key, or null, gives null.
			 */
			fun fromKey(value: String?): PromoType? {
				return when (value) {
					DISCOUNT.key -> DISCOUNT
					BUY_N_GET_M.key -> BUY_N_GET_M
					else -> null
				}
			}

			fun fromPromotionType(type: PromotionType?): PromoType? {
				return when (type) {
					in DISCOUNT.promotionTypes -> DISCOUNT
					in BUY_N_GET_M.promotionTypes -> BUY_N_GET_M
					else -> null
				}
			}
		}
	}

	enum class PromoValueUnitKind(val key: String, vararg val promotionValueUnits: PromotionValueUnit) {
		AMOUNT("AMOUNT", PromotionValueUnit.AMOUNT),
		PERCENTAGE("PERCENTAGE", PromotionValueUnit.PERCENTAGE),
		GIFT("GIFT", PromotionValueUnit.GIFT);

		companion object {
			fun fromKey(value: String?): PromoValueUnitKind? {
				return when (value) {
					AMOUNT.key -> AMOUNT
					PERCENTAGE.key -> PERCENTAGE
					GIFT.key -> GIFT
					else -> null
				}
			}

			fun fromPromotionValueUnit(unit: PromotionValueUnit?): PromoValueUnitKind? {
				return when (unit) {
					in AMOUNT.promotionValueUnits -> AMOUNT
					in PERCENTAGE.promotionValueUnits -> PERCENTAGE
					in GIFT.promotionValueUnits -> GIFT
					else -> null
				}
			}
		}
	}

	/**
	 * A missing or non-positive require value, discount value or available count gives no text.
	 * Example: unit AMOUNT, value 20000 and require 2 fill promotion_discount_more_1item_text with
	 * "2" and the value_text_format_2 text for 20000.
	 */
	private inner class AmountDescription : PromoDescriptionBase(alwaysRebuild = true) {
		override fun buildDescription(context: Context, options: Map<String, Any>?): CharSequence? {
			val available = couponAvailable ?: 0
			val requireValue = couponRequireValue ?: 0
			val discountValue = couponAvailableValue ?: 0
			// Only a Long is read; any other type makes the as? cast give null.
			val discountPercentage = options?.get("CONFIGS_DISCOUNT_PERCENTAGE") as? Long
			if (requireValue <= 0 || discountValue <= 0 || available <= 0) return null
			val discountStr = when {
				unit == PromoValueUnitKind.AMOUNT -> context.getString(
					R.string.value_text_format_2,
					discountValue.formatInteger()
				)

				// Units other than AMOUNT prefer the configured percentage over
				// couponAvailableValue, and a zero or negative percentage hides the text.
				discountPercentage != null -> {
					if (discountPercentage <= 0) {
						return null
					}
					context.getString(
						R.string.value_text_format_3,
						discountPercentage.format2()
					)
				}

				else -> context.getString(R.string.value_text_format_3, discountValue.formatInteger())
			}
			// Order matters: a require value above 1 wins over the product-detail flag, which wins
			// over the AMOUNT format. In every other case a dash prefixes the discount text.
			return when {
				requireValue > 1 -> context.getString(
					R.string.promotion_discount_more_1item_text,
					requireValue.toString(),
					discountStr
				)

				options?.get("CONFIGS_IS_PRODUCT_DETAIL") == true -> context.getString(
					R.string.promotion_discount_1item_text,
					discountStr
				)

				unit == PromoValueUnitKind.AMOUNT -> context.getString(
					R.string.promo_text_format,
					discountValue.formatInteger()
				)

				else -> "– $discountStr"
			}
		}
	}

	private inner class BogoDescription : PromoDescriptionBase() {
		override fun buildDescription(context: Context, options: Map<String, Any>?): CharSequence? {
			val available = couponAvailable ?: 0
			val requireValue = couponRequireValue ?: 0
			val discountValue = couponAvailableValue ?: 0
			// Example: require 2 and value 1 fill promotion_bogo_text with "2" and "1" as plain
			// numbers.
			if (requireValue <= 0 || discountValue <= 0 || available <= 0) return null
			return context.getString(
				R.string.promotion_bogo_text,
				requireValue.toString(),
				discountValue.toString()
			)
		}
	}

	private inner class GiftDescription : PromoDescriptionBase() {
		override fun buildDescription(context: Context, options: Map<String, Any>?): CharSequence? {
			if (giftIds == null) return null

			// A null require value makes let give null, which is not true, so no text is built. A
			// positive require value also needs a non-empty gift list.
			return if (couponRequireValue?.let { it > 0 && !giftIds.isNullOrEmpty() } != true) null
			else context.getString(
				R.string.promotion_buy_x_get_gift_text,
				couponRequireValue.toString()
			)
		}
	}

	private inner class FreeShippingDescription : PromoDescriptionBase() {
		override fun buildDescription(context: Context, options: Map<String, Any>?): CharSequence? {
			return context.getString(R.string.promotion_free_shipping)
		}
	}

	// Builds the text once and caches it, unless alwaysRebuild asks for a fresh build on every call.
	abstract class PromoDescriptionBase(private val alwaysRebuild: Boolean = false) {

		/**
		 * Later calls return the stored text and ignore any new context and options unless
		 * alwaysRebuild is true. A null result also counts as built.
		 */
		fun getDescription(context: Context, options: Map<String, Any>?): CharSequence? {
			if (!isComputed || alwaysRebuild) {
				description = buildDescription(context, options)
				isComputed = true
			}
			return description
		}

		private var isComputed: Boolean = false
		private var description: CharSequence? = null

		protected abstract fun buildDescription(context: Context, options: Map<String, Any>?): CharSequence?
	}

	val bogoDescription: PromoDescriptionBase? by lazy { amountDescription }
	/**
	 * Lazy, so each PromoAutoInfo creates one description object and keeps its cache. A null type
	 * gives null.
	 */
	val amountDescription: PromoDescriptionBase? by lazy {
		when (type) {
			PromoType.DISCOUNT -> AmountDescription()
			PromoType.BUY_N_GET_M -> BogoDescription()
			PromoType.BUY_N_GET_GIFT -> GiftDescription()
			PromoType.FREE_SHIPPING -> FreeShippingDescription()
			else -> null
		}
	}

	/**
	 * Requires the promotion to be not deleted and available, and either a typed coupon with a
	 * positive count or free shipping. Gift promotions also need giftIds. Example: FREE_SHIPPING
	 * with couponAvailable null passes.
	 */
	val isCouponApplicable: Boolean
		get() = !isDeleted && (type != null && couponAvailable != null && couponAvailable > 0 || type == PromoType.FREE_SHIPPING) && (type != PromoType.BUY_N_GET_GIFT || giftIds?.isNotEmpty() == true) && isAvailable

	override fun toString(): String {
		return "PromoAutoInfo(id='$id', variantId='$variantId', index=$index, type=$type, unit=$unit, couponAvailable=$couponAvailable, couponRequireValue=$couponRequireValue, isDeleted=$isDeleted, isAvailable=$isAvailable)"
	}

	companion object

}
