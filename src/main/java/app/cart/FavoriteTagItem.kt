/*
 * Builds a badge for a product variant (label text, badge color, and color resources for the price
 * and name) from five different product models, along with the raw name and color of the product's
 * first sale tag. Each factory checks the same cases in order: out of stock gives a grey "out of
 * stock" badge; an actual price below the origin price gives an orange percent-off badge;
 * otherwise the last sale tag gives a green badge. If none of these applies, the result is null.
 * An error while reading or parsing the last tag is reported and also yields null. Equality and
 * hashing cover all six fields, while toString shows only the label.
 */
package app.cart

import android.graphics.Color
import app.dialog2.Text
import app.ext.reportError
import app.ext.resolvePaymentDialogPrice
import app.ext.resolveArticleItemPrice
import app.ext.resolveShipmentLineItemPrice
import app.ext.resolveVoucherDiscountAmount
import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.model2.RecommendProduct
import com.sylatra.consumer.R
import com.sylatra.data.type.ProductType
import com.sylatra.data.type.StockStatus
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Field names are bound for Gson through SerializedName. nameOrigin and colorOrigin are public and
 * hold the first sale tag's name and raw background color string, while the label, color and the
 * two resource ids are private to this class.
 */
class FavoriteTagItem(
    @field:SerializedName(
        "name_origin"
    ) val nameOrigin: String?,
    @field:SerializedName(
        "color_origin"
    ) val colorOrigin: String?,
    @field:SerializedName("name") private val name: Text?,
    @field:SerializedName("color") private val color: Int?,
    @field:SerializedName("colorActualPriceId") private val colorActualPriceId: Int?,
    @field:SerializedName("colorProductNameId") private val colorProductNameId: Int?
) {

    /**
     * Two items are equal only when all six fields match pairwise, and a null field matches only
     * another null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as FavoriteTagItem

        if (if (nameOrigin != null) nameOrigin != that.nameOrigin else that.nameOrigin != null) return false
        if (if (colorOrigin != null) colorOrigin != that.colorOrigin else that.colorOrigin != null) return false
        if (if (name != null) name != that.name else that.name != null) return false
        if (if (color != null) color != that.color else that.color != null) return false
        if (if (colorActualPriceId != null) colorActualPriceId != that.colorActualPriceId else that.colorActualPriceId != null) return false
        return !if (colorProductNameId != null) colorProductNameId != that.colorProductNameId else that.colorProductNameId != null
    }

    /**
     * Uses the usual 31-multiplier hash with null fields counted as 0; Int fields add their own
     * value, so the hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = if (nameOrigin != null) nameOrigin.hashCode() else 0
        result = 31 * result + if (colorOrigin != null) colorOrigin.hashCode() else 0
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + if (color != null) color else 0
        result = 31 * result + if (colorActualPriceId != null) colorActualPriceId else 0
        result = 31 * result + if (colorProductNameId != null) colorProductNameId else 0
        return result
    }

    /**
     * Only the label is printed, so two items that are not equal can print the same text.
     */
    override fun toString(): String {
        return "FavoriteTagItem(name=" +
                name +
                ")"
    }

    companion object {
        /**
         * The stock check reads the variant, while sale tags come from the product.
         */
        fun fromProductItem(product: ProductCellModel.Product, variant: ProductCellModel): FavoriteTagItem? {
            val stockInfo = variant.productStockInfo.fragments().productStockInfoModel()
            val saleTags = product.saleTags ?: ArrayList()
            // The first tag is used only for the origin fields; the green badge uses the last tag,
            // which is the same tag when the list has a single entry.
            val firstSaleTag = if (saleTags.isNotEmpty())
                saleTags!![0].fragments().saleTagModel()
            else
                null
            // A null availableStock fails the != true test, and a null quantity becomes 0, so
            // missing stock data also counts as out of stock.
            if (stockInfo.availableStock() != true
                || stockInfo.stockStatus() == StockStatus.OUT_OF_STOCK
                || (stockInfo.availableQuantity() ?: 0) == 0L) {
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(R.string.product_out_of_stock),
                    color = Color.parseColor("#9c9c9c"),
                    colorActualPriceId = R.color.gray2,
                    colorProductNameId = R.color.gray2)
            }
            // A missing origin price becomes 0, so the discount branch is skipped for any
            // non-negative actual price.
            val actualPrice = variant.resolveShipmentLineItemPrice()
            val originPrice = variant.originPrice?.toLong() ?: 0
            if (actualPrice < originPrice) {
                // Float math truncated toward zero: actual 75 and origin 100 give 1 - 0.75 = 0.25,
                // so the label is "- 25%"; actual 200 and origin 300 give 33.33, so the label is
                // "- 33%".
                val percentOff = String.format(Locale.US, "- %d%%", ((1 - actualPrice.toFloat() / originPrice) * 100).toInt())
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(percentOff),
                    color = Color.parseColor("#fd9717"),
                    colorActualPriceId = R.color.orange,
                    colorProductNameId = R.color.black)
            }
            // Reached only when the item is in stock and not discounted.
            val lastSaleTag = saleTags.lastOrNull()
            if (lastSaleTag != null) {
                val saleTag = lastSaleTag.fragments().saleTagModel()
                // A null tag name throws at !! and an unparsable background color throws in
                // Color.parseColor; both are caught and reported, and the method then returns
                // null.
                try {
                    return FavoriteTagItem(
                        nameOrigin = firstSaleTag?.name(),
                        colorOrigin = firstSaleTag?.backgroundColor(),
                        name = Text(saleTag.name()!!),
                        color = Color.parseColor(saleTag.backgroundColor()),
                        colorActualPriceId = R.color.green,
                        colorProductNameId = R.color.black)
                } catch (e: Exception) {
                    reportError(e)
                }

            }
            // Null means no badge: either the product has no sale tags or the last tag could not
            // be read.
            return null
        }

        /**
         * Every input is nullable here: a null data or default variant leaves stockInfo null,
         * which fails the availableStock check and yields the grey out-of-stock badge with null
         * origin fields.
         */
        fun fromCartItem(data: RecommendProduct?): FavoriteTagItem? {
            val stockInfo = data?.defaultVariant?.productStockInfo?.fragments()?.productStockInfoModel()
            val saleTags = data?.saleTags ?: ArrayList()
            val firstSaleTag = if (saleTags.isNotEmpty())
                saleTags!![0].fragments().saleTagModel()
            else
                null
            // The safe calls on stockInfo make a missing stock model take this branch as well.
            if (stockInfo?.availableStock() != true
                || stockInfo?.stockStatus() == StockStatus.OUT_OF_STOCK
                || (stockInfo?.availableQuantity() ?: 0) == 0L) {
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(R.string.product_out_of_stock),
                    color = Color.parseColor("#9c9c9c"),
                    colorActualPriceId = R.color.gray2,
                    colorProductNameId = R.color.gray2)
            }
            // Unlike the other factories, the prices are read straight from the default variant
            // rather than through a price-resolving extension, and a missing value becomes 0.
            val actualPrice = data?.defaultVariant?.actualPrice?.toLong() ?: 0L
            val originPrice = data?.defaultVariant?.originPrice?.toLong() ?: 0L
            if (actualPrice < originPrice) {
                val percentOff = String.format(Locale.US, "- %d%%", ((1 - actualPrice.toFloat() / originPrice) * 100).toInt())
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(percentOff),
                    color = Color.parseColor("#fd9717"),
                    colorActualPriceId = R.color.orange,
                    colorProductNameId = R.color.black)
            }
            val lastSaleTag = saleTags.lastOrNull()
            if (lastSaleTag != null) {
                val saleTag = lastSaleTag.fragments().saleTagModel()
                try {
                    return FavoriteTagItem(
                        nameOrigin = firstSaleTag?.name(),
                        colorOrigin = firstSaleTag?.backgroundColor(),
                        name = Text(saleTag.name()!!),
                        color = Color.parseColor(saleTag.backgroundColor()),
                        colorActualPriceId = R.color.green,
                        colorProductNameId = R.color.black)
                } catch (e: Exception) {
                    reportError(e)
                }

            }
            return null
        }

        /**
         * Same precedence as the other factories, except that some product types are barred from
         * the percent-off badge.
         */
        fun fromPackageVariant(product: ProductModel, variant: ProductModel.ProductVariant): FavoriteTagItem? {
            val stockInfo = variant.productStockInfo.fragments().productStockInfoModel()
            val saleTags = product.saleTags ?: ArrayList()
            val firstSaleTag = if (saleTags.isNotEmpty())
                // The safe calls on the element make a null first entry give a null firstSaleTag
                // instead of throwing.
                saleTags!![0]?.fragments()?.saleTagModel()
            else
                null
            // Null when the variant has no product or no type; a null type matches neither
            // excluded type, so the discount badge can still appear.
            val productCategory = variant.product?.productType
            if (stockInfo.availableStock() != true
                || stockInfo.stockStatus() == StockStatus.OUT_OF_STOCK
                || (stockInfo.availableQuantity() ?: 0) == 0L) {
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(R.string.product_out_of_stock),
                    color = Color.parseColor("#9c9c9c"),
                    colorActualPriceId = R.color.gray2,
                    colorProductNameId = R.color.gray2)
            }
            val actualPrice = variant.resolvePaymentDialogPrice()
            val originPrice = variant.originPrice?.toLong() ?: 0
            // Combo and BRIVINIX_BOX products never get a percent-off badge, even when discounted.
            // They fall through to the sale-tag badge instead.
            if (actualPrice < originPrice && productCategory != ProductType.PRODUCT_COMBO && productCategory != ProductType.BRIVINIX_BOX) {
                val percentOff = String.format(Locale.US, "- %d%%", ((1 - actualPrice.toFloat() / originPrice) * 100).toInt())
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(percentOff),
                    color = Color.parseColor("#fd9717"),
                    colorActualPriceId = R.color.orange,
                    colorProductNameId = R.color.black)
            }
            // A combo or box product with a discount ends up here, so it shows its last sale tag,
            // or gets null if it has none.
            val lastSaleTag = saleTags.lastOrNull()
            if (lastSaleTag != null) {
                val saleTag = lastSaleTag.fragments().saleTagModel()
                try {
                    return FavoriteTagItem(
                        nameOrigin = firstSaleTag?.name(),
                        colorOrigin = firstSaleTag?.backgroundColor(),
                        name = Text(saleTag.name()!!),
                        color = Color.parseColor(saleTag.backgroundColor()),
                        colorActualPriceId = R.color.green,
                        colorProductNameId = R.color.black)
                } catch (e: Exception) {
                    reportError(e)
                }

            }
            return null
        }


        /**
         * Stock data comes from the productStockInfo property of the fragments rather than from
         * the model accessor used by the other factories.
         */
        fun fromProductVariant(product: ArticleProductModel, variant: ArticleVariant): FavoriteTagItem? {
            val stockInfo = variant.productStockInfo.fragments().productStockInfo
            val saleTags = product.saleTags ?: ArrayList()
            val firstSaleTag = if (saleTags.isNotEmpty())
                saleTags!![0].fragments().saleTagModel()
            else
                null
            if (stockInfo.availableStock() != true
                || stockInfo.stockStatus() == StockStatus.OUT_OF_STOCK
                || (stockInfo.availableQuantity() ?: 0) == 0L) {
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(R.string.product_out_of_stock),
                    color = Color.parseColor("#9c9c9c"),
                    colorActualPriceId = R.color.gray2,
                    colorProductNameId = R.color.gray2)
            }
            // The actual price comes from resolveArticleItemPrice; a missing origin price becomes
            // 0, as in the other factories.
            val actualPrice = variant.resolveArticleItemPrice()
            val originPrice = variant.originPrice?.toLong()?:0
            if (actualPrice < originPrice) {
                val percentOff = String.format(Locale.US, "- %d%%", ((1 - actualPrice.toFloat() / originPrice) * 100).toInt())
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(percentOff),
                    color = Color.parseColor("#fd9717"),
                    colorActualPriceId = R.color.orange,
                    colorProductNameId = R.color.black)
            }
            val lastSaleTag = saleTags.lastOrNull()
            if (lastSaleTag != null) {
                // Here the tag model is fetched with a safe call, so a missing model skips the
                // badge silently: nothing is reported and null is returned.
                val saleTag = lastSaleTag.fragments()?.saleTagModel()
                if (saleTag != null) {
                    try {
                        return FavoriteTagItem(
                            nameOrigin = firstSaleTag?.name(),
                            colorOrigin = firstSaleTag?.backgroundColor(),
                            name = Text(saleTag.name()!!),
                            color = Color.parseColor(saleTag.backgroundColor()),
                            colorActualPriceId = R.color.green,
                            colorProductNameId = R.color.black)
                    } catch (e: Exception) {
                        reportError(e)
                    }
                }

            }
            return null
        }

        /**
         * The listing model reads stock through the productStockInfo property of the fragments, as
         * the article factory does.
         */
        fun fromListingVariant(product: ProductSmallModel, variant: ProductSmallModel.DefaultVariant): FavoriteTagItem? {
            val stockInfo = variant.productStockInfo.fragments().productStockInfo
            // For listing items, the tags are read from the product saleTags.
            val saleTags = product.saleTags ?: ArrayList()
            val firstSaleTag = if (saleTags.isNotEmpty())
                saleTags!![0].fragments().saleTagModel()
            else
                null
            if (stockInfo.availableStock() != true
                || stockInfo.stockStatus() == StockStatus.OUT_OF_STOCK
                || (stockInfo.availableQuantity() ?: 0) == 0L) {
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(R.string.product_out_of_stock),
                    color = Color.parseColor("#9c9c9c"),
                    colorActualPriceId = R.color.gray2,
                    colorProductNameId = R.color.gray2)
            }
            // The actual price comes from resolveVoucherDiscountAmount and is compared against the
            // variant's origin price, which becomes 0 when missing.
            val actualPrice = variant.resolveVoucherDiscountAmount()
            val originPrice = variant.originPrice?.toLong()?:0
            if (actualPrice < originPrice) {
                val percentOff = String.format(Locale.US, "- %d%%", ((1 - actualPrice.toFloat() / originPrice) * 100).toInt())
                return FavoriteTagItem(
                    nameOrigin = firstSaleTag?.name(),
                    colorOrigin = firstSaleTag?.backgroundColor(),
                    name = Text(percentOff),
                    color = Color.parseColor("#fd9717"),
                    colorActualPriceId = R.color.orange,
                    colorProductNameId = R.color.black)
            }
            // When the tag list is empty, no badge is produced and the method returns null.
            val lastSaleTag = saleTags.lastOrNull()
            if (lastSaleTag != null) {
                val saleTag = lastSaleTag.fragments().saleTagModel()
                try {
                    return FavoriteTagItem(
                        nameOrigin = firstSaleTag?.name(),
                        colorOrigin = firstSaleTag?.backgroundColor(),
                        name = Text(saleTag.name()!!),
                        color = Color.parseColor(saleTag.backgroundColor()),
                        colorActualPriceId = R.color.green,
                        colorProductNameId = R.color.black)
                } catch (e: Exception) {
                    reportError(e)
                }

            }
            // Null when there are no sale tags or when the last tag failed to parse.
            return null
        }
    }
}
