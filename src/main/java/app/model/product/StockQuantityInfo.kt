/*
 * Models a cart line's quantity together with its promotions and turns them into a styled
 * promotion label for display. The gift views are computed lazily from promotions on first access
 * and then cached; this holds because promotions is read-only after construction. buildLabel
 * prefers a saving message over a gift-count message and returns null when neither applies.
 * Equality and hashing skip modifiedAt.
 */
package app.model.product

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import app.ext.formatInteger
import app.ext.setColorSpanForText
import app.ext.setFontForText
import app.storage.LocalStore.Gift
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class StockQuantityInfo(
    val variantId: String,
    val productId: String,
    val quantity: Long,
    val minQuantity: Int?,
    val maxQuantity: Int?,
    val savingPrice: Int?,
    val promotions: List<Promotion>?,
    val modifiedAt: Date = Date()
) {

    /** The line's actual price; the cart sync stores it in the maxQuantity slot (actual_price column). */
    val actualPrice: Int? get() = maxQuantity

    /** The line's total price; the cart sync stores it in the minQuantity slot (total_price column). */
    val originPrice: Int? get() = minQuantity

    val giftNames: List<String>? by lazy {
        // Null when promotions is null; otherwise one promotion id per promotion, in order.
        promotions?.map { it.promotionId }
    }

    val gifts: List<Gift> by lazy {
        val gifts = arrayListOf<Gift>()
        // Flattens every promotion's gift list and skips null lists; the result is empty, never
        // null, when there is nothing to add.
        promotions?.forEach {
            it.gifts?.also { gifts.addAll(it) }
        }
        gifts
    }

    fun buildDefaultLabel(context: Context) = buildLabel(context, -16022637)

    @SuppressLint("StringFormatMatches")
    fun buildLabel(context: Context, @ColorInt colorEnable: Int): CharSequence? {
        var gift: String? = null
        val saving = savingPrice ?: 0
        // A positive saving takes precedence: the formatted amount is set bold and colored inside
        // the saving sentence, and the gift count is never looked at. A null or non-positive
        // saving falls through to the gift count.
        if (saving > 0) {
            gift = context.getString(R.string.value_text_format_2, saving.formatInteger())
            return SpannableStringBuilder(context.getString(R.string.promotion_saving_price_text, gift))
                    .setFontForText("fonts/Montserrat-Bold.ttf", gift, context.assets)
                    .setColorSpanForText(colorEnable, gift)
        }

        // Counts gift units, not gift entries: gifts with quantities 2 and 1 give 3, and each
        // quantity is converted to Int before it is summed.
        val size = gifts.sumBy { it.quantity.toInt() }

        if (size > 0) {
            // The plural unit text is added only for more than one gift; for exactly one gift the
            // unit is the empty string. For example, a size of 3 yields "( 3 )" followed by the
            // gift text.
            val unit = if (size > 1)
                context.getString(R.string.your_order_detail_product_unit_text_multi)
            else ""

            val num = "( $size )"
            val giftNumber = "$num ${context.getString(R.string.promotion_gift_text)}"
            return SpannableStringBuilder(context.getString(R.string.promotion_get_gift_text, giftNumber, unit))
                    .setFontForText("fonts/Montserrat-Bold.ttf", giftNumber, context.assets)
                    .setFontForText("fonts/Montserrat-Bold.ttf", unit, context.assets)
                    .setColorSpanForText(colorEnable, giftNumber)
                    .setColorSpanForText(colorEnable, unit)

        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false


        other as StockQuantityInfo

        if (variantId != other.variantId) return false
        if (productId != other.productId) return false
        if (quantity != other.quantity) return false
        if (minQuantity != other.minQuantity) return false
        if (maxQuantity != other.maxQuantity) return false
        if (savingPrice != other.savingPrice) return false
        if (promotions != other.promotions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variantId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (minQuantity ?: 0)
        result = 31 * result + (maxQuantity ?: 0)
        result = 31 * result + (savingPrice ?: 0)
        // promotions may be null, in which case Kotlin's nullable hashCode contributes 0.
        result = 31 * result + promotions.hashCode()
        return result
    }

    override fun toString(): String {
        return "StockQuantityInfo(variantId='$variantId', quantity=$quantity)"
    }

    /**
     * priority ranks the kinds, with Gift highest at 3000 and BrivinixBox lowest at 1000.
     */
    enum class ItemKind(val priority: Int) {
        Gift(3000),
        Product(2000),
        BrivinixBox(1000);

        companion object factory {
            /**
             * Maps GIFT and BRIVINIX_BOX to their matching kinds; every other type, null included,
             * becomes Product.
             */
            fun fromProductType(type: ProductType?) =
                when (type) {
                    ProductType.GIFT -> Gift
                    ProductType.BRIVINIX_BOX -> BrivinixBox
                    else -> Product
                }
        }
    }

    /**
     * A Gson-mapped promotion entry whose JSON keys differ from its property names.
     */
    class Promotion(
        @Expose
        @SerializedName("id")
        val promotionId: String,

        @Expose
        @SerializedName("used")
        val usedCount: Int?,

        @Expose
        @SerializedName("gift_list")
        val gifts: List<Gift>?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            // usedCount is left out of equality and hashing, so promotions with the same id and
            // gifts but different usage counts are equal.
            val promotion = other as Promotion?

            if (promotionId != promotion!!.promotionId) return false
            return if (gifts != promotion.gifts) false else true

        }

        override fun hashCode(): Int {
            var result = promotionId.hashCode()
            result = 31 * result + (gifts?.hashCode() ?: 0)
            return result
        }
    }
}
