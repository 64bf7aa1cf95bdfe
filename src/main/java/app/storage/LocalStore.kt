/*
 * Declares the storage queries as abstract members and builds a typed layer on them:
 * promotion-code wrappers, plain key/value access, and small records stored as JSON strings under
 * the fixed keys in the companion. Reads come in several shapes, namely blocking Optional,
 * LiveData mapped with Transformations.map, and RxJava Observable, Flowable or Single. Most
 * helpers turn a missing row into a default or null rather than an error; getBanks is the
 * exception. JSON goes through one shared, lazily created Gson.
 */
package app.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.bank.BankList
import app.data.model.BrivinixBoxConfig
import app.data.model.CartInfo
import app.model.product.AdsInfo
import app.model.product.PromotionInfo
import app.model.product.StringKeyValue
import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * DAO of the key/value table (string_key_value), the full-screen ads (full_ads_info) and the
 * applied promotion codes (promotion_table); AppDao implements the queries. The helpers below keep
 * the app's small records (headers, session id, cart info, gift list, banks, flags) as JSON values
 * under fixed keys.
 */
abstract class LocalStore {

    /**
     * Every wrapper below reaches storage only through these abstract members.
     */
    abstract fun getPromotions(): List<PromotionInfo>

    abstract fun insertData(vararg value: StringKeyValue)

    protected abstract fun insertItems(items: List<PromotionInfo>)

    abstract fun saveAds(adsInfos: List<AdsInfo>)

    abstract fun insertAds(vararg adsInfos: AdsInfo)

    abstract fun observeData(key: String): LiveData<StringKeyValue>

    abstract fun observeItems(): LiveData<List<PromotionInfo>>

    /**
     * getData, queryData, getDataFlowable and getSingleData read the same row by key as a blocking
     * Optional, an Observable, a Flowable and a Single; the helpers below treat an absent Optional
     * as no row.
     */
    abstract fun getData(key: String): Optional<StringKeyValue>

    abstract fun queryData(key: String): Observable<Optional<StringKeyValue>>

    abstract fun getDataFlowable(key: String): Flowable<Optional<StringKeyValue>>

    /** Marks every promotion code deleted. */
    abstract fun clearItems()

    /** Marks the promotion code [key] deleted. */
    abstract fun deleteData(key: String)

    /** Clears the read time of every ad. */
    abstract fun clearStore()

    abstract fun deleteKey(key: String)

    /** Deletes the values that belong to the signed-in user. */
    abstract fun clearDatabase()

    /** Marks every ad unavailable. */
    abstract fun clearCache()

    abstract fun getSingleData(key: String): Single<Optional<StringKeyValue>>

    abstract fun getAds(displayType: AdsInfo.DisplayType): LiveData<List<AdsInfo>>

    abstract fun getAdsByIds(ids: List<String>): List<AdsInfo>

    // Promotion codes.

    fun insert(info: PromotionInfo) = insertItems(listOf(info))

    fun insertAll(list: List<PromotionInfo>) = insertItems(list)

    fun deleteAll() = clearItems()

    fun getAll(): List<PromotionInfo> = getPromotions()

    fun observeAll(): LiveData<List<PromotionInfo>> = observeItems()

    fun deleteByCode(code: String) = deleteData(code)

    // Key/value records.

    fun insert(value: StringKeyValue) = insertData(value)

    fun getStringValue(key: String): Optional<StringKeyValue> = getData(key)

    fun delete(key: String) = deleteKey(key)

    /** Flags a screen for refresh; the screen observes the key. */
    fun requestRefresh(key: String) = insertData(StringKeyValue(key, "true", false))

    /** Sign-out: the user's own values and the applied promotion codes go. */
    fun clearRelations() = clearDatabase()

    /**
     * Drops only the applied promotion codes, while clearRelations goes through clearDatabase.
     */
    fun clearRelationCache() = clearItems()

    fun observeAds(displayType: AdsInfo.DisplayType): LiveData<List<AdsInfo>> = getAds(displayType)

    /**
     * A missing row or a null value maps to an empty map, so observers never get null. headersType
     * keeps the nullable String key and value types through parsing.
     */
    fun observeHeaders(): LiveData<Map<String?, String?>> =
        Transformations.map(observeData(KEY_HEADERS)) { row ->
            row?.value?.let { gson.fromJson<Map<String?, String?>>(it, headersType) } ?: emptyMap()
        }

    /**
     * The third StringKeyValue argument is false here and for the OTP flag, banks and refresh
     * flags, and true for the session id, cart and gift list.
     */
    fun saveHeaders(headers: Map<String?, String?>) =
        insertData(StringKeyValue(KEY_HEADERS, gson.toJson(headers), false))

    /**
     * Stored as the raw string rather than JSON, so observeSessionId reads the value directly.
     */
    fun saveSessionId(sessionId: String) = insertData(StringKeyValue(KEY_SESSION_ID, sessionId, true))

    /**
     * Each emission maps the row to an Optional of its value; a missing row or a null value gives
     * absent.
     */
    fun observeSessionId(): Observable<Optional<String>> =
        queryData(KEY_SESSION_ID).map { Optional.fromNullable(it.orNull()?.value) }

    /**
     * Each read of the property builds a new mapped LiveData; a missing row gives null.
     */
    val observeCartInfo: LiveData<CartInfo?>
        get() = Transformations.map(observeData(KEY_CART_INFO)) { row -> row?.value?.let(::parseCartInfo) }

    /** The saved cart, or an empty one before the first save. */
    val cartInfo: CartInfo
        get() = getData(KEY_CART_INFO).orNull()?.value?.let(::parseCartInfo)
            ?: CartInfo("", 0, 0, 0, 0, emptyList())

    fun saveCartInfo(info: CartInfo) = insertData(StringKeyValue(KEY_CART_INFO, gson.toJson(info), true))

    fun saveGiftList(list: List<Gift>) = insertData(StringKeyValue(KEY_GIFT_LIST, gson.toJson(list), true))

    /**
     * Blocking read: no row or a null value gives an empty list, while malformed JSON still throws
     * from Gson.
     */
    val giftListSync: List<Gift>
        get() = parseGifts(getData(KEY_GIFT_LIST).orNull()?.value)

    /**
     * The same parsing as giftListSync, applied to each row the Flowable emits.
     */
    fun observeGifts(): Flowable<List<Gift>> =
        getDataFlowable(KEY_GIFT_LIST).map { parseGifts(it.orNull()?.value) }

    /**
     * Null and false both store "false"; only true stores "true", which loadRelations reads back
     * with toBoolean.
     */
    fun setOtpEnabled(enabled: Boolean?) =
        insertData(StringKeyValue(KEY_OTP_ENABLED, (enabled == true).toString(), false))

    /** Whether sign-up asks for an OTP, as the last configuration said. */
    fun loadRelations(): Single<Boolean> =
        getSingleData(KEY_OTP_ENABLED).map { it.orNull()?.value?.toBoolean() ?: false }

    /**
     * getBanks reads this back as BankList.
     */
    fun saveBanks(banks: BankList) = insertData(StringKeyValue(KEY_BANKS, gson.toJson(banks), false))

    /** Fails while no bank list has been saved. */
    fun getBanks(): Single<BankList> =
        getSingleData(KEY_BANKS).map { gson.fromJson(it.get().value, BankList::class.java) }

    /**
     * Unlike observeHeaders, a missing row maps to null, so observers get a null config until one
     * is saved.
     */
    fun observeConfig(): LiveData<BrivinixBoxConfig> =
        Transformations.map<StringKeyValue, BrivinixBoxConfig>(observeData(KEY_BRIVINIX_BOX_CONFIG)) { row ->
            row?.value?.let { gson.fromJson(it, BrivinixBoxConfig::class.java) }
        }

    private fun parseCartInfo(json: String): CartInfo? = gson.fromJson(json, CartInfo::class.java)

    /**
     * Parsed with giftsType so that Gson builds Gift objects rather than generic maps.
     */
    private fun parseGifts(json: String?): List<Gift> =
        json?.let { gson.fromJson<List<Gift>>(it, giftsType) } ?: emptyList()

    /** A gift line of a promotion: [quantity] of variant [variantId]. */
    data class Gift(
        @Expose @SerializedName("variant_id") val variantId: String,
        @Expose @SerializedName("promotion_id") val promotionId: String?,
        @Expose @SerializedName("promotion_used") val promotionUsed: Int?,
        @Expose @SerializedName("quantity") val quantity: Long
    )

    /**
     * These strings are the stored row keys, so renaming one leaves rows saved under the old key
     * unread.
     */
    companion object {
        const val KEY_HEADERS = "http_headers"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_CART_INFO = "cart_info"
        const val KEY_GIFT_LIST = "gift_list"
        const val KEY_OTP_ENABLED = "otp_enabled"
        const val KEY_BANKS = "bank_list"
        const val KEY_BRIVINIX_BOX_CONFIG = "brivinix_box_config"

        // The TypeTokens keep the generic element types that a plain Class argument would lose.
        private val gson by lazy { Gson() }
        private val headersType = object : TypeToken<Map<String?, String?>>() {}.type
        private val giftsType = object : TypeToken<List<Gift>>() {}.type
    }
}
