/*
 * Converts model values into forms Room can store: Date becomes epoch millis, enums become their
 * text or key, item kinds become their priority int, and lists become JSON through a lazily built
 * Gson. ReverseConverters parses each of these formats back, so both files must change together.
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
import java.util.Date

object TypeConverters {

    @JvmStatic
    @TypeConverter
    fun toRawString(value: AdsInfo.DisplayType):String = value.value

    @JvmStatic
    @TypeConverter
    fun dateToMillis(date: Date?): Long? = date?.time

    @JvmStatic
    @TypeConverter
    fun scheduleStatusToString(value: BrivinixBoxScheduleStatus?) =
        value?.toString()

    @JvmStatic
    @TypeConverter
    fun scheduleTypeToString(value: BrivinixBoxScheduleType?) =
        value?.toString()


    private val gsonLazy = lazy {
        GsonBuilder()
            .serializeNulls()
            .create()
    }

    private val gson by gsonLazy

    @JvmStatic
    @TypeConverter
    fun imageListToJson(value: List<ImageInfo>) : String {
        // With serializeNulls, null fields inside each ImageInfo are written as JSON null rather
        // than left out.
        return gson.toJson(value)
    }


    @JvmStatic
    @TypeConverter
    fun productTypeToInt(itemKind: StockQuantityInfo.ItemKind?) =
        itemKind?.priority

    @JvmStatic
    @TypeConverter
    fun categoryToString(promoType: PromoAutoInfo.PromoType?) =
        promoType?.key

    @JvmStatic
    @TypeConverter
    fun unitToString(unit: PromoAutoInfo.PromoValueUnitKind?) =
        unit?.key

    @JvmStatic
    @TypeConverter
    fun itemListToJson(list: List<StockQuantityInfo.Promotion>?) =
        list?.let { gson.toJson(it) }

    @JvmStatic
    @TypeConverter
    fun stockStatusToString(value: StockInfo.StockAvailability): String {
        return value.toString()
    }

    @JvmStatic
    @TypeConverter
    fun stringListToJson(list: List<String>?): String? {
        return list?.let { gson.toJson(it) }
    }


}
