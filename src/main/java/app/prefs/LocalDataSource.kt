/*
 * Wraps the app's preference cache with typed getters and setters for session, user, order,
 * location and setting data. Most values are stored as strings, and objects are serialized to JSON
 * through the inherited gson helpers. Every read queries the cache again and re-parses the stored
 * value, so no data is held in fields. Saving the user also sets the ApiClient auth token before
 * the JSON is written. A few reads go to Firebase Remote Config instead, and map locations are
 * delegated to a second cache, LocationDataSource.
 */
package app.prefs

import android.app.Application
import app.api.ApiClient
import app.model.Configuration2
import app.model.District
import app.model.MapLocation
import app.model.MenuItemList
import app.model.Promotion
import app.model.Province
import app.model.ProvinceList
import app.model.RatingSetting
import app.model.StringList
import app.model.UserInfo
import app.model2.AuthenInfo
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.Single
import prefs.PrefsCache
import prefs.PrefsCache.ValueType
import java.util.concurrent.Callable

/**
 * All values live in a PrefsCache named "LocalDataSource". httpBuilder receives the auth token
 * whenever user info is saved, and firebaseRemoteConfig backs the remote-config reads.
 */
class LocalDataSource (
        application: Application,
        private val httpBuilder: ApiClient,
        private val firebaseRemoteConfig: FirebaseRemoteConfig
) : PrefsCache(application, "LocalDataSource") {

    companion object

    /**
     * Sign-up form fields saved as JSON by saveSignUpInfo, e.g.
     * {"firstName":"An","lastName":"Le",...}. The properties are nullable because Gson leaves a
     * property null when its key is missing from the stored JSON.
     */
    class SignUpInfo(
            @SerializedName("firstName") val firstName: String?,
            @SerializedName("lastName") val lastName: String?,
            @SerializedName("email") val email: String?,
            @SerializedName("phone") val phone: String?
    )

    /**
     * A separate cache, so location entries keyed by arbitrary location names are kept apart from
     * this class's own keys.
     */
    private val locationSource: LocationDataSource =
            LocationDataSource(application)

    /**
     * Each flag is stored under its own key and read back by the matching property or getter
     * further down.
     */
    fun setSlideShowFlag(flag: Boolean) = putBoolean("PREFS_SLIDE_SHOW_FLAG", flag)
    fun setPanelShowFlag(flag: Boolean) = putBoolean("PREFS_PANEL_SHOW_FLAG", flag)
    fun setLanguageFlag(flag: Boolean) = putBoolean("PREFS_LANGUAGE_FLAG", flag)
    fun setSessionFlag(flag: Boolean) = putBoolean("PREFS_SESSION_FLAG", flag)
    /**
     * Null when the flag was never stored, which callers can tell apart from a stored false.
     */
    fun getSessionFlag(): Boolean? = getPreference("PREFS_SESSION_FLAG", ValueType.Boolean) as? Boolean
    // Token of the stored signed-in user; null when nobody is signed in.
    val accessToken: String?
        get() = userInfo?.token

    // Country half of the app locale (the language comes from LocaleManager); "VN" until one is stored.
    var languageCountry: String
        get() = getPreference("PREFS_LANGUAGE_COUNTRY", ValueType.String) as? String ?: "VN"
        set(value) {
            putString("PREFS_LANGUAGE_COUNTRY", value)
        }
    fun setNotificationEnabled(value: Boolean) = putBoolean("PREFS_NOTIFICATION_ENABLE", value)
    /**
     * Defaults to true both when nothing is stored and when the stored value is not a Boolean.
     */
    fun isNotificationEnabled(): Boolean =
            getPreference("PREFS_NOTIFICATION_ENABLE", ValueType.Boolean, true) as? Boolean ?: true
    /**
     * Comparing with true turns a missing or non-Boolean value into false.
     */
    fun hasShowedQQ(): Boolean = getPreference("isShowedQQ", ValueType.Boolean, false) == true
    fun setShowedQQ(isShowedQQ: Boolean) {
        putBoolean("isShowedQQ", isShowedQQ)
    }

    // falls back to the current Firebase token when none is stored
    fun getFcmToken(): String? =
            getPreference("PREFS_FCM_TOKEN", ValueType.String) as? String
                    ?: FirebaseInstanceId.getInstance().token

    /**
     * Null when no push info is stored.
     */
    fun getPushId(): String? = getPreference("pushId", ValueType.String) as? String
    fun getMessageId(): String? = getPreference("messageId", ValueType.String) as? String

    /**
     * Removes both keys together, so neither id is left behind without the other.
     */
    fun clearPushInfo() {
        remove("pushId")
        remove("messageId")
    }

    fun saveSignUpInfo(firstName: String, lastName: String, email: String, phone: String) {
        putString("PREFS_INFO_FOR_SIGN_UP", gson.toJson(SignUpInfo(firstName, lastName, email, phone)))
    }

    fun clearSignUpInfo() = putString("PREFS_INFO_FOR_SIGN_UP", null)

    /**
     * Builds UserInfo from the auth response and sets or clears the ApiClient token depending on
     * isAuthenticated. It then persists the object as JSON and returns it, so callers get it
     * without reading it back.
     */
    fun saveUserInfo(model: AuthenInfo): UserInfo {
        val userInfo = UserInfo(model)

        // notify API Client
        if (userInfo.isAuthenticated()) {
            httpBuilder.setAuthToken(userInfo.token)
        } else {
            httpBuilder.setAuthToken(null)
        }

        // write to PrefsCache
        putString("PREFS_USER_INFO", toJsonString(userInfo))
        return userInfo
    }

    /**
     * Same token-then-persist sequence as saveUserInfo, for a UserInfo the caller already has.
     */
    fun setUserInfo(model: UserInfo) {

        // notify API Client
        if (model.isAuthenticated()) {
            httpBuilder.setAuthToken(model.token)
        } else {
            httpBuilder.setAuthToken(null)
        }

        // write to PrefsCache
        putString("PREFS_USER_INFO", toJsonString(model))
    }

    /**
     * Only the stored JSON is cleared; the ApiClient auth token is not changed here.
     */
    fun clearUserInfo() =
            putString("PREFS_USER_INFO", null)

    /**
     * Parsed from JSON on every access, so accessToken also re-reads and re-parses each time; null
     * when nothing is stored.
     */
    val userInfo: UserInfo?
        get() {
            val json = getPreference("PREFS_USER_INFO", ValueType.String) as? String
            return if (json != null) {
                fromJson(json, UserInfo::class.java)
            } else {
                null
            }
        }

    /**
     * Each emission from observe carries an optional-like value. A missing value or a null parse
     * is replaced by an empty UserInfo(), because RxJava 2 streams cannot carry null.
     */
    fun observeUserInfo(): Observable<UserInfo> = observe("PREFS_USER_INFO", ValueType.String)
            .map { op ->
                val info = if (op.isPresent()) fromJson(op.get() as String, UserInfo::class.java) else null
                info ?: UserInfo()
            }

    /**
     * The menu is stored whole as JSON; getMenuInfo parses it back and returns null when none is
     * stored.
     */
    fun setMenuInfo(data: MenuItemList) = putString("PREFS_MENU_INFO", toJsonString(data))

    fun getMenuInfo(): MenuItemList? =
            (getPreference("PREFS_MENU_INFO", ValueType.String) as? String)?.let {
                fromJson(it, MenuItemList::class.java)
            }

    /**
     * Serialized as a JSON array, e.g. ["Store A","Store B"], and read back by both
     * getAddressStore and pickupLocations.
     */
    fun setAddressStore(storeAddress: List<String>) = putString("PREF_ADDRESS_STORE", toJsonString(storeAddress))

    /**
     * With nothing stored the default is an empty string, and Gson returns null for empty input,
     * so an empty list is returned in that case.
     */
    fun getAddressStore(): List<String> {
        val json = getPreference("PREF_ADDRESS_STORE", ValueType.String, "") as String
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>>(json, type) ?: emptyList()
    }

    fun setPaymentMethods(paymentTypes: List<String>) = putString("PREF_PAYMENT_METHOD_AVAILABLE", toJsonString(paymentTypes))

    fun getPaymentMethods(): List<String> {
        // No default here, so with nothing stored an empty list is returned.
        val json = getPreference("PREF_PAYMENT_METHOD_AVAILABLE", ValueType.String) as? String
                ?: return emptyList()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>>(json, type) ?: emptyList()
    }

    fun setPrevOrderNote(prevPrevOrderNote: String?) = putString("PREF_PREV_ORDER_NOTE", prevPrevOrderNote)

    /**
     * Returns an empty string, not null, when no note is stored.
     */
    fun getPrevOrderNote(): String = getPreference("PREF_PREV_ORDER_NOTE", ValueType.String) as? String ?: ""

    fun setBankInfo(bankInfo: List<String>) = putString("PREF_BANK_INFO", toJsonString(bankInfo))

    /**
     * Same as getAddressStore: with nothing stored the empty-string default makes Gson return
     * null, which becomes an empty list.
     */
    fun getBankInfo(): List<String> {
        val json = getPreference("PREF_BANK_INFO", ValueType.String, "") as String
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>>(json, type) ?: emptyList()
    }

    fun setLastOrderId(prevOrderId: String?) = putString("PREFS_LAST_ORDER_ID", prevOrderId)

    fun getLastOrderId(): String? = getPreference("PREFS_LAST_ORDER_ID", ValueType.String) as? String

    /**
     * Stores one fixed promotion as JSON, which getWelcomePromotion parses back.
     */
    fun saveWelcomePromotion() = putString("PREFS_WELCOME_PROMOTION", toJsonString(Promotion(
            code = "WELCOME2U",
            value = 100000.toLong(),
            type = "PROMOTION")) )

    fun getWelcomePromotion(): Promotion? =
            (getPreference("PREFS_WELCOME_PROMOTION", ValueType.String) as? String)?.let { fromJson(it, Promotion::class.java) }

    fun clearWelcomePromotion() = putString("PREFS_WELCOME_PROMOTION", null)

    /**
     * Read from Firebase Remote Config on each call rather than from the preference cache; Remote
     * Config yields false when the key has no value.
     */
    fun hasNoTutorial() = firebaseRemoteConfig.getBoolean("no_tutorial")

    fun getRatingSettings(): RatingSetting.RatingSettingList? =
            (getPreference("PREFS_RATING_SETTINGS", ValueType.String) as? String)?.let {
                fromJson(it,
                        RatingSetting.RatingSettingList::class.java)
            }

    fun setRatingSettings(data: RatingSetting.RatingSettingList) =
            putString("PREFS_RATING_SETTINGS", toJsonString(data))

    fun setInvitationCode(code: String) = putString("PREFS_INVITATION_CODE", code)

    fun getInvitationCode(): String? = getPreference("PREFS_INVITATION_CODE", ValueType.String) as? String

    fun setAppId(id: String) = putString("PREFS_APP_ID", id)

    /**
     * Stored as a Long, so getSyncContactTime reads it with ValueType.Long.
     */
    fun setSyncContactTime(time: Long) = putLong("PREFS_SYNC_CONTACT_TIME", time)

    /**
     * Zero when no sync time is stored.
     */
    fun getSyncContactTime(): Long = getPreference("PREFS_SYNC_CONTACT_TIME", ValueType.Long) as? Long ?: 0L

    /**
     * Null when no configuration is stored; otherwise parsed from JSON on each call.
     */
    fun getConfiguration(): Configuration2? =
            (getPreference("PREFS_CONFIGURATION", ValueType.String) as? String)?.let { fromJson(it, Configuration2::class.java) }

    fun setConfiguration(data: Configuration2) = putString("PREFS_CONFIGURATION", toJsonString(data))

    fun setBankAccountInfo(bankInfo: String?) = putString("PREFS_BANK_ACCOUNT_INFO", bankInfo)

    fun getBankAccountInfo(): String? = getPreference("PREFS_BANK_ACCOUNT_INFO", ValueType.String) as? String

    fun setLocalPhoneNumber(phone: String?) = putString("PREFS_LOCAL_PHONE_NUMBER", phone)

    val localPhoneNumber: String? get() = getPreference("PREFS_LOCAL_PHONE_NUMBER", ValueType.String) as? String

    fun setLocalBirthday(birthday: String?) = putString("PREFS_LOCAL_BIRTHDAY", birthday)

    fun getLocalBirthday(): String? = getPreference("PREFS_LOCAL_BIRTHDAY", ValueType.String) as? String

    /**
     * Inverse of saveSignUpInfo; null when nothing is stored.
     */
    fun getSignUpInfo(): SignUpInfo? =
            (getPreference("PREFS_INFO_FOR_SIGN_UP", ValueType.String) as? String)
                    ?.let { fromJson(it, SignUpInfo::class.java) }

    /**
     * Passes straight through to the separate location cache, which looks the entry up by its
     * name.
     */
    fun getLocation(name: String): MapLocation? = locationSource.getLocation(name)

    fun saveLocation(location: MapLocation) = locationSource.saveLocation(location)

    /**
     * Each Single wraps a Callable, so the remote config value is read when the source runs, not when
     * it is built.
     */
    fun observeSearchAddrCheckout(): Single<String> {
        val callable = Callable<String> { firebaseRemoteConfig.getString("search_addr_checkout") }
        return Single.fromCallable(callable )
    }

    /**
     * Same deferred read as observeSearchAddrCheckout, here for the notify delay as a Long.
     */
    fun observeNotifyDelay(): Single<Long> {
        val callable = Callable<Long> {
            firebaseRemoteConfig.getLong("android_notify_order_success_delay")
        }
        return Single.fromCallable(callable)
    }

    fun observeLiveChatProvider(): Single<String> {
        val callable = Callable<String> { firebaseRemoteConfig.getString("live_chat_provider") }
        return Single.fromCallable(callable)
    }

    /**
     * Same mapping as observeUserInfo: a missing value or a null parse becomes an empty
     * StringList.
     */
    fun observeRecentKeywords(): Observable<StringList> {
        return observe("PREFS_RECENT_KEYWORDS", ValueType.String)
                .map { op ->
                    val keywords = if (op.isPresent()) fromJson(op.get() as String, StringList::class.java) else null
                    keywords ?: StringList()
                }
    }

    fun setRecentKeywords(list: StringList) : Unit =
            putString("PREFS_RECENT_KEYWORDS", toJsonString(list))

    /**
     * Written as a JSON array of provinces and read back as ProvinceList by getProvinces and by
     * currentProvince, which takes its first element.
     */
    fun setProvinces(list: List<Province>) {
        putString("PREFS_PROVINCES", toJsonString(list))
    }

    /**
     * Null when no province list has been stored yet (setProvinces not run).
     */
    fun getProvinces(): ProvinceList? = (getPreference("PREFS_PROVINCES", ValueType.String) as? String)?.let{
        fromJson(it, ProvinceList::class.java)
    }

    /**
     * Like getSessionFlag, these three flag getters return null when the flag was never set.
     */
    val slideShowFlag: Boolean?
        get() = getPreference("PREFS_SLIDE_SHOW_FLAG", ValueType.Boolean) as? Boolean

    val panelShowFlag: Boolean?
        get() = getPreference("PREFS_PANEL_SHOW_FLAG", ValueType.Boolean) as? Boolean

    val languageFlag: Boolean?
        get() = getPreference("PREFS_LANGUAGE_FLAG", ValueType.Boolean) as? Boolean

    /** The first stored province (the app's delivery province), or null when none is stored. */
    val currentProvince: Province?
        get() = (getPreference("PREFS_PROVINCES", ValueType.String) as? String)
                ?.let { fromJson(it, ProvinceList::class.java) }?.firstOrNull()

    /** Districts of the current province; empty when no province is stored. */
    fun districts(): List<District> = currentProvince?.districts ?: emptyList()

    /** Store addresses where an order can be picked up (see setAddressStore); null when none are stored. */
    val pickupLocations: List<String>?
        get() = (getPreference("PREF_ADDRESS_STORE", ValueType.String) as? String)?.let {
            // Unlike getAddressStore, this returns null rather than an empty list when nothing is
            // stored.
            gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        }

    /** Remote config value that turns on address search at checkout ("enable"). */
    val suggestConfig: Single<String>
        get() = observeSearchAddrCheckout()

    /** Whether the delivery time hints have been seen (savePreference(true)). */
    fun isLocked(): Boolean = getPreference("PREFS_DELIVERY_TIME_HINT_SEEN", ValueType.Boolean, false) == true

    /**
     * Writes the key that isLocked reads; isLocked treats a missing value as false.
     */
    fun savePreference(value: Boolean) = putBoolean("PREFS_DELIVERY_TIME_HINT_SEEN", value)

    /**
     * False unless true is stored under this key.
     */
    fun isCartBrivinixBoxHowToUse(): Boolean =
            getPreference("PREFS_CART_BRIVINIX_BOX_HOW_TO_USE", ValueType.Boolean, false) == true

}
