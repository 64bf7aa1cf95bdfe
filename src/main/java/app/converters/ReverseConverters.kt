/*
 * Restores model values from stored Room columns: epoch millis become Date, names and keys become
 * enum constants, an int code becomes an item kind, and JSON text becomes lists through one lazily
 * built Gson. Each method reads the format its partner in TypeConverters writes, so both sides
 * must change together. Null mostly passes through, but item kind and stock status fall back to a
 * default instead.
 */
package app.converters

import androidx.room.TypeConverter
import app.data.model.ImageInfo
import app.model.product.AdsInfo
import app.model.product.PromoAutoInfo
import app.model.product.StockInfo
import app.model.product.StockQuantityInfo
import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.Date

object ReverseConverters {

    @JvmStatic
    @TypeConverter
    fun stringToValue(value: String): AdsInfo.DisplayType = AdsInfo.DisplayType.fromValue(value)

    @JvmStatic
    @TypeConverter
    fun millisToDate(millis: Long?): Date? = millis?.let { Date(it) }

    @JvmStatic
    @TypeConverter
    fun stringToScheduleStatus(name: String?): BrivinixBoxScheduleStatus? =
        name?.let { BrivinixBoxScheduleStatus.valueOf(it) }

    @JvmStatic
    @TypeConverter
    fun stringToScheduleType(name: String?): BrivinixBoxScheduleType? =
        name?.let { BrivinixBoxScheduleType.valueOf(it) }

    // Concrete list type so Gson knows the element type when deserializing
    class ImageList : ArrayList<ImageInfo>()

    /**
     * Built on first use rather than when the object loads; serializeNulls only changes how
     * objects are written, not how this side parses JSON.
     */
    private val gsonLazy = lazy {
        GsonBuilder()
            .serializeNulls()
            .create()
    }

    private val gson by gsonLazy

    @JvmStatic
    @TypeConverter
    fun jsonToImageList(value: String): List<ImageInfo> {
        return gson.fromJson(value, ImageList::class.java)
    }


    @JvmStatic
    @TypeConverter
    fun intToProductType(code: Int?) =
        when (code) {
            // Any code other than the BrivinixBox or Gift codes, including null, decodes as Product,
            // so a null column never comes back as null.
            StockQuantityInfo.ItemKind.BrivinixBox.priority-> StockQuantityInfo.ItemKind.BrivinixBox
            // BrivinixBox is tested first, so if two kinds ever shared a priority the earlier
            // branch would win.
            StockQuantityInfo.ItemKind.Gift.priority-> StockQuantityInfo.ItemKind.Gift
            else -> StockQuantityInfo.ItemKind.Product
        }

    @JvmStatic
    @TypeConverter
    fun stringToCategory(name: String?): PromoAutoInfo.PromoType? {
        return PromoAutoInfo.PromoType.fromKey(name)
    }

    @JvmStatic
    @TypeConverter
    fun stringToUnit(name: String?): PromoAutoInfo.PromoValueUnitKind? {
        return PromoAutoInfo.PromoValueUnitKind.fromKey(name)
    }

    class ItemList : ArrayList<StockQuantityInfo.Promotion>()

    @JvmStatic
    @TypeConverter
    fun jsonToItemList(json: String?): List<StockQuantityInfo.Promotion>? =
        json?.let { gson.fromJson(it, ItemList::class.java) }

    @JvmStatic
    @TypeConverter
    fun stringToStockStatus(value: String?): StockInfo.StockAvailability {
        // Matches on each constant's toString(), the same text stockStatusToString writes; null or
        // any other string yields OUT_OF_STOCK rather than failing.
        return when (value) {
            StockInfo.StockAvailability.IN_STOCK.toString() -> StockInfo.StockAvailability.IN_STOCK
            StockInfo.StockAvailability.OUT_OF_BUSINESS.toString() -> StockInfo.StockAvailability.OUT_OF_BUSINESS
            else -> StockInfo.StockAvailability.OUT_OF_STOCK
        }
    }

    class StringList : ArrayList<String>()

    @JvmStatic
    @TypeConverter
    fun jsonToStringList(json: String?): List<String>? {
        /**
         * A null column stays null here instead of becoming an empty list.
         */
        return json?.let {
            gson.fromJson(it, StringList::class.java)
        }
    }
}
