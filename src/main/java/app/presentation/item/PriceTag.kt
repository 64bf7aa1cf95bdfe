/*
 * Decides how a product's price row looks: which price to show, its colour and font, the optional
 * right-hand tag text and colour, and whether the product name is greyed out. createTag checks its
 * cases in a fixed order and returns the first that matches: no stock data, an applicable coupon
 * promo with a description, a plain price change without promo data, a sale label, out of stock,
 * then the normal price. Each case packs its choices into an immutable Tag, which callers read to
 * style the view. Colours are resolved from the context's resources on every call.
 */
package app.presentation.item

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.ext.montserratBold
import app.ext.montserratSemiBold
import app.ext.reportError
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.model2.SaleTagModel
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType

class PriceTag {
    companion object Factory {
        /** Most callers name the factory in lower case: PriceTag.factory.createTag(...). */
        val factory: Factory get() = this

        fun createTag(
            context: Context,
            stockData: StockInfo?,
            promoAutoData: PromoAutoInfo?,
            price: Long?,
            originPrice: Long?,
            labels: List<SaleTagModel>?,
            productType: ProductType?
        ): Tag {
            val colorOrange = ContextCompat.getColor(context, R.color.orange)
            val labelBgColor = ContextCompat.getColor(context, R.color.promotion_tag)
            val colorBlack = ContextCompat.getColor(context, R.color.black)
            val colorGrey = ContextCompat.getColor(context, R.color.gray2)
            val colorTextDisable = ContextCompat.getColor(context, R.color.gray3)
            // A missing price or origin price counts as 0, so a null price with an origin of 500
            // passes the price-below-origin check of the promo case.
            val actualPrice = price ?: 0L
            val originalPrice = originPrice ?: 0L
            // Combo and box products skip the plain price-change case below, so a differing price
            // on them reaches the label, out-of-stock or normal case instead.
            val isBrivinixBoxOrCombo =
                productType == ProductType.PRODUCT_COMBO || productType == ProductType.BRIVINIX_BOX

            // The semi-bold font goes with plain black prices and the bold font with highlighted
            // or greyed ones.
            val fontActualPriceBold = context.montserratBold
            val fontActualPriceScrpt = context.montserratSemiBold
            // Without stock data the tag is hidden and the product counts as in stock, whatever
            // the promo data or labels say.
            if (stockData == null) {
                return Tag(text = null, color = 0, actualPrice = actualPrice, originPrice = originalPrice, actualPriceColor = colorBlack, actualPriceFont = fontActualPriceScrpt, outOfStock = false, visible = false, productNameColor = colorBlack)
            }
            // Any status other than IN_STOCK counts as out of stock, which greys the tag, price
            // and name in every case below.
            val isOutOfStock = stockData.stockStatus != StockInfo.StockAvailability.IN_STOCK

            val productPrice = actualPrice
            val popupPromoPrice = stockData.promoPrice
            // The promo case needs a price below the origin price and an applicable coupon; if the
            // description resolves to null, the method falls through to the later cases.
            if (productPrice < originalPrice && promoAutoData != null && promoAutoData.isCouponApplicable) {
                // The coupon value is passed under CONFIGS_DISCOUNT_PERCENTAGE, 0 when missing,
                // for the description to fill in.
                val tagText = promoAutoData.bogoDescription?.getDescription(context,
                        mapOf(
                                "CONFIGS_DISCOUNT_PERCENTAGE" to (promoAutoData.couponAvailableValue ?: 0)
                        )
                )
                if (tagText != null) {
                    // The tag is orange for a DISCOUNT promo and the promotion colour for other
                    // promo types, then grey when out of stock.
                    var tagTextColor = if (promoAutoData.type == PromoAutoInfo.PromoType.DISCOUNT) colorOrange else labelBgColor
                    tagTextColor = if (isOutOfStock) colorGrey else tagTextColor
                    // Unless a discount recomputes it, the shown price stays at the origin price
                    // in black, not the lower product price.
                    var price1: Long = originalPrice
                    var actualPriceColor = colorBlack
                    var isSaleVisible = false
                    if (promoAutoData.type == PromoAutoInfo.PromoType.DISCOUNT) {
                        val couponMax = promoAutoData.couponAvailable ?: 0
                        val couponValue = promoAutoData.couponAvailableValue ?: 0
                        val couponType = promoAutoData.couponRequireValue ?: 0
                        // The price is only recomputed when all three coupon fields are positive;
                        // a missing field counts as 0 and leaves the origin price in black.
                        val hasValidCouponInfo = couponType > 0 && couponValue > 0 && couponMax > 0
                        if (hasValidCouponInfo) {
                            // Change to promo price based on coupon
                            if (promoAutoData.unit == PromoAutoInfo.PromoValueUnitKind.AMOUNT) {
                                //Discount amount by subtract
                                if (couponType == 1) {
                                    price1 = originalPrice - couponValue
                                    actualPriceColor = colorOrange
                                } else {
                                    price1 = originalPrice
                                    actualPriceColor = colorBlack
                                }
                            } else {
                                // Discount percent: use the stock promo price, or compute it from the percentage
                                if (couponType == 1) {
                                    // Example: origin 200000 and value 10 with no stock promo
                                    // price give 200000 - 10 * 200000 / 100 = 180000, shown in
                                    // orange; a stock promo price at or above the origin stays
                                    // black.
                                    price1 = popupPromoPrice ?: (originalPrice - couponValue * originalPrice / 100)
                                    actualPriceColor = if (price1 >= originalPrice) colorBlack else colorOrange
                                } else {
                                    price1 = originalPrice
                                    actualPriceColor = colorBlack
                                }
                            }
                        }
                        // Together these lines make the sale flag true when the coupon requirement
                        // is at least 1 and either no coupon is available or the requirement is
                        // not 1; requirement 2 gives true, requirement 1 with one coupon gives
                        // false. Outside DISCOUNT it stays false.
                        isSaleVisible = couponType >= 1
                        isSaleVisible = if (couponMax < 1 || couponType != 1) isSaleVisible else false
                    }
                    // The font is picked before the out-of-stock recolour, so a discounted price
                    // keeps the bold font even when it is greyed.
                    val simpleFont = if (actualPriceColor == colorBlack) fontActualPriceScrpt else fontActualPriceBold
                    actualPriceColor = if (isOutOfStock) colorTextDisable else actualPriceColor
                    val isPromoPriceVisible = true
                    val isPromoPriceStrikeThru = isSaleVisible
                    val productNameColor = if (isOutOfStock) colorTextDisable else colorBlack
                    // The sale flag both centers the price and hides the saving in the cart; the
                    // tag is always visible in this case.
                    return Tag(text = tagText, color = tagTextColor, actualPrice = price1, originPrice = originalPrice, actualPriceColor = actualPriceColor, actualPriceFont = simpleFont, outOfStock = isOutOfStock, savingInCartVisible = !isSaleVisible, visible = isPromoPriceVisible, productNameColor = productNameColor, center = isPromoPriceStrikeThru)
                }
            }
            // Shows the origin price as the actual price in bold with the tag hidden; it requires
            // promo data to be null, so a promo whose coupon did not apply skips it.
            if (productPrice != originalPrice && promoAutoData == null && !isBrivinixBoxOrCombo) {
                val tagTextColor = if (isOutOfStock) colorGrey else colorBlack
                val actualPriceColor = if (isOutOfStock) colorTextDisable else colorBlack
                val productNameColor = if (isOutOfStock) colorTextDisable else colorBlack
                return Tag(text = null, color = tagTextColor, actualPrice = originalPrice, originPrice = originalPrice, actualPriceColor = actualPriceColor, actualPriceFont = fontActualPriceBold, outOfStock = isOutOfStock, visible = false, productNameColor = productNameColor)
            }
            if (labels != null && labels.isNotEmpty()) {
                // Show tags label
                try {
                    // Only the first label is used, and out of stock replaces its name with the
                    // out-of-stock text.
                    val label = labels[0]
                    val tagText = if (isOutOfStock) context.getString(R.string.product_out_of_stock) else label.name
                    // Color.parseColor throws IllegalArgumentException on an unknown colour
                    // string; the catch reports it and lets the out-of-stock or normal case
                    // decide.
                    val tagTextColor = if (isOutOfStock) colorGrey else Color.parseColor(label.backgroundColor)
                    val actualPriceColor = if (isOutOfStock) colorTextDisable else colorBlack
                    val productNameColor = if (isOutOfStock) colorTextDisable else colorBlack
                    val simpleFont = if (isOutOfStock) fontActualPriceBold else fontActualPriceScrpt
                    return Tag(text = tagText, color = tagTextColor, actualPrice = productPrice, originPrice = originalPrice, actualPriceColor = actualPriceColor, actualPriceFont = simpleFont, outOfStock = isOutOfStock, productNameColor = productNameColor)
                } catch (e: Exception) {
                    e.reportError()
                }
            }
            // Reached when no promo, price-change or label case applied.
            if (isOutOfStock) {
                val tagText = context.getString(R.string.product_out_of_stock)
                return Tag(text = tagText, color = colorGrey, actualPrice = productPrice, originPrice = originalPrice, actualPriceColor = colorTextDisable, actualPriceFont = fontActualPriceBold, outOfStock = isOutOfStock, productNameColor = colorTextDisable)
            }
            //Normal price
            return Tag(text = null, color = 0, actualPrice = productPrice, originPrice = originalPrice, actualPriceColor = colorBlack, actualPriceFont = fontActualPriceScrpt, outOfStock = isOutOfStock, visible = false, productNameColor = colorBlack)
        }
    }

    /**
     * Result of createTag; visible and savingInCartVisible default to true and center to false,
     * and only the promo case sets savingInCartVisible and center.
     */
    class Tag internal constructor(// Right hand side of tag
        val text: CharSequence?,
        // Color for right hand side tag
        val color: Int,
        // Text color of price
        val actualPriceColor: Int,
        val actualPriceFont: Typeface,
        // Actual price of product
        val actualPrice: Long,
        // Origin price
        val originPrice: Long,
        val outOfStock: Boolean,
        // Use to show saving value in cart page
        private val savingInCartVisible: Boolean = true,
        // Show right hand side tag value
        val visible: Boolean = true,
        val center: Boolean = false,
        val productNameColor: Int) {

        /** Callers read the tag's visibility as isVisible. */
        val isVisible: Boolean get() = visible

        /** Callers read the centered placement as isCenter. */
        val isCenter: Boolean get() = center

        override fun toString(): String {
            return "Tag(text=$text, color=$color, actualPriceColor=$actualPriceColor, actualPrice=$actualPrice, originPrice=$originPrice, savingInCartVisible=$savingInCartVisible, isVisible=$visible, isOuStock=$outOfStock, isCenter=$center, productNameColor=$productNameColor)"
        }


    }
}
