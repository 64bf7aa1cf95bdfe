/*
 * Loads the server configuration for a language, turns it into local models and writes them to
 * preferences and the local database, and applies a chosen language to the app's locale.
 * updateConfiguration runs the GraphQL query with a per-call language header and saves provinces,
 * menus, rating settings, ads, banks and payment types inside one map step, then emits the built
 * Configuration2. changeLanguage chains that load with ConfigurationUpdater, which applies the
 * locale, and then with refreshConfiguration, whose DeviceRegistration step saves the language in
 * a signed-in customer's settings. The companion flag configLoaded is shared by all instances and
 * is set once a load or a settings save succeeds.
 */
package com.sylatra.domain

import android.content.res.Configuration
import app.model.product.AdsInfo
import app.api.ApiClient
import app.api.ApiRepository
import app.bank.AtmModel
import app.bank.BankList
import app.cart.ReferralManager
import com.sylatra.data.type.PaymentType
import com.sylatra.room.AppDatabase
import com.sylatra.widgets.logDebug
import app.ext.reportError
import app.model2.FullAdsModel
import app.data.model.ImageInfo
import app.model.Configuration2
import app.model.District
import app.model.MenuItem2
import app.model.MenuItemList
import app.model.Province
import app.model.RatingOption
import app.model.RatingSetting
import app.model.Region
import app.model.UpdateInfo
import dagger.Lazy
import app.pocket2.PocketFragment
import io.reactivex.Observable
import io.reactivex.Single
import app.prefs.LocalDataSource
import app.query.GetConfigurationQuery
import app.storage.LocalStore
import app.util.DateUtils
import com.google.common.base.Optional
import java.util.Date
import android.content.Context
import android.os.Build
import android.os.LocaleList
import com.sylatra.data.type.AppSettingsInput
import app.model.UserInfo
import app.mutation.SaveCustomerSettingsMutation
import java.util.Locale
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import com.apollographql.apollo.api.Response

class ChangeLanguageUseCase @JvmOverloads constructor(
    private val remote: ApiRepository,
    private val local: Lazy<LocalDataSource>,
    private val referralManager: ReferralManager,
    private val database: AppDatabase,
    private val httpBuilder: ApiClient,
    private val context: Context? = null
) : BaseUseCase() {

    /**
     * Ads, banks and the OTP flag go through the database's relationDao, which is fetched only on
     * first use.
     */
    private val configStore: LocalStore by lazy {
        database.relationDao
    }

    // <editor-fold desc="API">
    fun refreshConfiguration(
        configuration: Configuration,
        optionalTag: String? = null
    ) {
        // With no tag passed, the tag falls back to the configuration's primary locale language
        // and then to an empty string.
        val tag = optionalTag ?: configuration.locale.language ?: ""

        // The user is read when the Single is subscribed and is wrapped in Optional because it may
        // be null. No scheduler is applied, so that read happens on the calling thread. On success
        // the result goes into the shared configLoaded flag; an error is only reported.
        Single.fromCallable { Optional.fromNullable(local.get().userInfo) }
            .flatMap { user -> DeviceRegistration(tag).invoke(user) }
            .subscribe { isUpdated, error ->
                if (error != null) reportError(error) else configLoaded = isUpdated
            }
    }

    /**
     * The language header is set on the shared client as soon as this method is called, not at
     * subscription, and doFinally clears it when the query ends or is disposed. A caller that
     * passes a configuration also gets the settings step after success; changeLanguage passes none
     * and runs that step itself.
     */
    fun updateConfiguration(languageTag: String? = null, configuration: Configuration? = null): Observable<Configuration2> {
        val apiQuery       = GetConfigurationQuery.builder().build()
        httpBuilder.setDynamicLanguage(languageTag)
        // One map both builds the result and does all the saving, so every store below is written
        // on subscribeScheduler before the Configuration2 is emitted. A response with no data
        // throws at the !! and fails the stream.
        return remote.apolloWrapper.query(apiQuery)
            .map { it.data()!!.configuration() }
            .doOnSuccess { data -> data?.let { referralManager.onDataReceived(it) } }
            .map { data ->
                val supportOTP = isEnabledForVersion(data.androidRequireInvitationCode(), data.androidAppVersion())

                // With no update info from the server, the stored configuration has none either.
                val updateAppInfo = if (data.updateAppInfo() != null) {
                    val info = data.updateAppInfo()
                    // The update dialog gets only the first image's URL, or null when there are no
                    // images.
                    val imageUrl = info.images().firstOrNull()?.file()?.url()
                    UpdateInfo(info.releaseInfo(), imageUrl, info.ratio(), info.updateAction())
                } else {
                    null
                }

                // Ads are saved first. saveFullAds clears the ad cache even when this list is
                // empty.
                val fullAds = data.fullAds().map { it.fragments().fullAdsModel() }
                saveFullAds(fullAds)

                // The sixth value is the version-gated flag from isEnabledForVersion, not a raw
                // server field.
                val configuration2 = Configuration2(data.perPage(),
                        data.minimumOrderAmount(),
                        data.maximumOrderAmount(),
                        data.freeShipAmount(),
                        data.deliveryFee(),
                        supportOTP,
                        data.androidGoogleServiceKey(),
                        data.goongApiKey(),
                        data.mapBrivinixApp()?.name,
                        data.customerService(),
                        data.refreshInterval(),
                        data.checkoutExpiration(),
                        updateAppInfo,
                        data.productNotice())

                // The wallet terms text is passed to PocketFragment through a static setter, as an
                // empty string when the server sends none.
                PocketFragment.setSourceScreen(data.walletTermOfUse() ?: "")

                saveProvinces(data.provinces())

                // getCachedConfig and settings read this stored copy, not the value emitted by
                // this stream.
                local.get().setConfiguration(configuration2)

                // Save slide menu
                val menuItemList = MenuItemList()
                // Menu items and their children keep the server's order. Each item's icon is the
                // URL of its first icon file, or null.
                for (dto in data.slideMenuItems()) {
                    val childMenuItems = mutableListOf<MenuItem2.ChildMenuItem>()
                    dto.childMenuItems().forEach { childMenuItem ->
                        childMenuItems.add(
                            MenuItem2.ChildMenuItem(
                                childMenuItem.name(),
                                childMenuItem.deepLinkURL()
                            )
                        )
                    }
                    val icon = dto.icons().firstOrNull()?.file()?.url()
                    menuItemList.add(
                        MenuItem2(
                            dto.name(),
                            icon,
                            dto.deepLinkURL(),
                            dto.category()?.id(),
                            childMenuItems
                        )
                    )
                }
                local.get().setMenuInfo(menuItemList)

                // Save rating settings
                val ratingSettingList = RatingSetting.RatingSettingList()
                for (setting in data.ratingSettings()) {
                    val settingModel = setting.fragments().ratingSettingModel()
                    val ratingOptionList = RatingOption.RatingOptionList()
                    // Options keep the server's order. An option whose model is missing is still
                    // added, with all fields null.
                    for (settingRef in settingModel.ratingOptionSettings) {
                        val optionSettingModel = settingRef.fragments.ratingOptionSettingModel
                        val optionModel = optionSettingModel.ratingOption?.fragments?.ratingOption
                        val imageUrl = optionModel?.images?.firstOrNull()?.file?.url
                        val ratingOption = RatingOption(
                            optionModel?.id,
                            optionModel?.title,
                            optionModel?.description,
                            optionModel?.backgroundColor,
                            imageUrl
                        )
                        ratingOptionList.add(ratingOption)
                    }

                    val ratingSetting = RatingSetting(
                        settingModel.id,
                        settingModel.point,
                        settingModel.name,
                        settingModel.message,
                        settingModel.comment,
                        ratingOptionList
                    )
                    // When a point repeats, the entry with the larger integer id wins and moves to
                    // the end of the list. For point 5 with ids 3 then 7, id 7 replaces id 3; with
                    // ids 9 then 7, the list keeps 9.
                    if (ratingSettingList.any { it.point == ratingSetting.point }) {
                        val iterator = ratingSettingList.iterator()
                        var index = 0
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.point == ratingSetting.point) {
                                if (item.id.toInt() < ratingSetting.id.toInt()) {
                                    ratingSettingList.removeAt(index)
                                    ratingSettingList.add(ratingSetting)
                                    // The list changed, so the iterator can't go on; each point is kept only once
                                    break
                                }
                            }
                            index++
                        }
                    } else {
                        ratingSettingList.add(ratingSetting)
                    }
                }
                local.get().setRatingSettings(ratingSettingList)

                // The raw OTP flag goes to the database store, apart from the version-gated value
                // held in Configuration2.
                configStore.setOtpEnabled(data.androidEnableOTP())

                saveBanks(data.banks())

                savePaymentTypes(data.paymentTypes())

                // Addresses and bank accounts are written only when present. A null leaves the
                // earlier stored value untouched by this code.
                data.storeAddresses()?.let {
                    local.get().setAddressStore(it)
                }

                data.bankAccounts()?.let {
                    local.get().setBankInfo(it)
                }

                return@map configuration2
            }
            .doAfterSuccess { if (configuration != null) refreshConfiguration(configuration, languageTag) }
            .doFinally {
                httpBuilder.clearDynamicHeaders()
            }
            .toObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(schedulerObserve)
    }

    /**
     * Loads the configuration in the new language, applies the language to the given
     * configuration and saves it in a signed-in customer's settings on the server.
     */
    fun changeLanguage(language: String, configuration: Configuration): Observable<Configuration2> {
        // updateConfiguration gets no Configuration, so its own settings step is skipped.
        // ConfigurationUpdater passes a non-null String, so its call takes the more specific
        // locale overload. The named optionalTag below picks the settings-saving overload, which
        // runs only after the single value has completed. The order is: load in the new language,
        // apply the locale, then save the language on the server.
        return updateConfiguration(language)
            .doOnNext { ConfigurationUpdater(language, configuration).invoke(it) }
            .doOnComplete { refreshConfiguration(configuration, optionalTag = language) }
    }
    // </editor-fold>

    fun getCachedConfig(): Configuration2 = local.get().getConfiguration()!!

    // The configuration was loaded in this process (the splash's or a language change's load);
    // until then a start of the main screen runs the first-run screens, whose splash loads it.
    fun isLoggedIn(): Boolean = configLoaded

    // Start-up settings read from the stored server configuration on each access.
    val settings: Settings
        get() = Settings(local.get().getConfiguration())

    /**
     * Wraps a possibly null stored configuration, so callers get null or a default instead of an
     * exception.
     */
    class Settings(private val configuration: Configuration2?) {
        // Set when the server requires an invitation code (token) before the app can be used.
        val tokenRequired: Boolean?
            get() = configuration?.androidRequireInvitationCode

        // An empty UpdateInfo when no configuration is stored yet.
        val updateInfo: UpdateInfo
            get() = configuration?.updateInfo ?: UpdateInfo()
    }

    // <editor-fold desc="Configuration base on languageCode">
    // Update PaymentTypes
    private fun savePaymentTypes(paymentTypes: List<PaymentType>) {
        // Only the names are kept, in server order, and stored as the payment methods list.
        val paymentMethods = mutableListOf<String>()
        paymentTypes.forEach {
            logDebug(ChangeLanguageUseCase::class.java, "updatePaymentTypes: ${it.name}")
            paymentMethods.add(it.name)
        }
        local.get().setPaymentMethods(paymentMethods)
    }

    /**
     * A null province list stores an empty list. Provinces stay in server order, while each
     * province's districts and each district's wards are sorted by name.
     */
    private fun saveProvinces(provinces: List<GetConfigurationQuery.Province>?) {
        val provinceList = mutableListOf<Province>()
        provinces?.forEach {
            val province = it.fragments().provinceModel
            val pp = Province()
            pp.id = province.id
            pp.code = province.code
            pp.name = province.name
            pp.isAvailable = province.available
            pp.priority = province.priority
            pp.latitude = province.latitude
            pp.longitude = province.longitude
            val dd = ArrayList<District>()
            pp.districts = dd
            province.districts.forEach {
                val district = it.fragments.districtModel

                val dt = District()
                dt.id = district.id
                dt.name = district.name
                dt.code = district.code
                dt.isAvailable = district.available
                dt.priority = district.priority
                dt.longitude = district.longitude
                dt.latitude = district.latitude
                val ww = ArrayList<Region>()
                dt.wards = ww

                district.wards.forEach {
                    val wm = it.fragments.wardModel
                    val ws = Region()
                    ws.id = wm.id
                    ws.name = wm.name
                    ws.code = wm.code
                    ws.isAvailable = wm.available
                    ws.priority = wm.priority
                    ws.longitude = wm.longitude
                    ws.latitude = wm.latitude
                    ww.add(ws)
                }
                // Sorting is skipped for zero or one ward. ItemTimeComparator compares ward names.
                if (ww.size > 1) {
                    ww.sortWith(ItemTimeComparator())
                }
                dd.add(dt)
            }
            if (dd.size > 1) {
                dd.sortWith(ReleaseTimeComparator())
            }
            provinceList.add(pp)
        }

        local.get().setProvinces(provinceList)
    }

    private fun isEnabledForVersion(configOTP: Boolean?, apiVersion: String?): Boolean {
        if (apiVersion != null) {
            // Example: 1.8.1 < 1.8.4
            val appVersions = apiVersion.split('.').map { try { it.toInt() } catch (t: Throwable) { reportError(t); 0 } }
            val configVersions = "1.8.7".split('.').map { try { it.toInt() } catch (t: Throwable) { reportError(t); 0 } }
            for (i in 0..(minOf(appVersions.size, configVersions.size) - 1)) {
                if (appVersions[i] > configVersions[i]) return configOTP == true
                if (configVersions[i] > appVersions[i]) return false
            }
            if (configVersions.size > appVersions.size) {
                for (i in minOf(appVersions.size, configVersions.size)..(configVersions.size - 1)) {
                    if (configVersions[i] > 0) return false
                }
            }
        }
        return configOTP == true
    }

    // Update full ads
    private fun saveFullAds(fullAds: List<FullAdsModel>?) {
        // The cache is cleared before the empty check, so an empty or null list still clears it.
        configStore.clearCache()
        if (fullAds.isNullOrEmpty()) return
        // Stored rows for the incoming ids are fetched in one lookup. endTimeMillis, isVisible and
        // updatedAt come from the row with the same id; an ad not yet stored gets 0, false and
        // null.
        val dbAdsItems = configStore.getAdsByIds(fullAds.map { it.id })
        val tmpAdsList = mutableListOf<AdsInfo>()
        fullAds.forEach { data ->
            val dbAd = dbAdsItems.firstOrNull { it.id == data.id }
            val images = mutableListOf<ImageInfo>()
            data.images.forEach { image ->
                val imageUrl = image.file?.url
                val width = image.file?.width
                val height = image.file?.height
                // An image is kept only when its URL, width and height are all present. An ad left
                // with no such image is not saved.
                if (imageUrl != null && width != null && height != null) {
                    images.add(ImageInfo(imageUrl, width, height))
                }
            }
            if (images.isNotEmpty()) {
                // A missing display limit becomes 0. A start or end time that parses to null
                // becomes the current time. A missing available flag becomes false.
                val dbMaxDisplayedTimes = data.displayLimit?.toLong() ?: 0
                val dbDisplayedTimes = dbAd?.endTimeMillis ?: 0L
                val dbDisplayType = AdsInfo.DisplayType.fromAdsDisplayType(data.displayType)
                val dbEndTime = DateUtils.parseDate(data.endTime) ?: Date()
                val dbStartTime = DateUtils.parseDate(data.startTime) ?: Date()
                val dbAvailable = data.available ?: false
                val adsInfo =
                    AdsInfo(data.id, data.name, data.action, images, dbDisplayType, dbMaxDisplayedTimes, dbDisplayedTimes, dbStartTime, dbEndTime, dbAvailable, dbAd?.isVisible ?: false, dbAd?.updatedAt)
                tmpAdsList.add(adsInfo)
            }
        }
        // Nothing is saved when every ad was dropped.
        if (tmpAdsList.isNotEmpty()) {
            configStore.saveAds(tmpAdsList)
        }
    }

    // Save a list of supported banks
    private fun saveBanks(banks: List<GetConfigurationQuery.Bank>) {
        // Each kind's list stays null until a bank of that kind appears, so BankList may receive
        // null lists.
        var domesticBanks: ArrayList<AtmModel>? = null // pmcId = 36
        var internationalBanks: ArrayList<AtmModel>? = null // pmcId = 39
        var a2aBanks: ArrayList<AtmModel>? = null // pmcId = 38

        banks.forEach {
            val bankCode = it.bankCode
            val name = it.name
            val pmcId = it.pmcId
            val minAmount = it.minAmount?.toLong() ?: 0L
            val maxAmount = it.maxAmount?.toLong() ?: 0L
            // A bank missing its code, name or pmcId is skipped, and so is any pmcId other than
            // 36, 38 or 39. Missing limits become 0.
            if (bankCode != null && name != null && pmcId != null) {
                val bank = AtmModel(bankCode, name, null, pmcId, minAmount, maxAmount)
                when (pmcId) {
                    36L -> {
                        if (domesticBanks == null) domesticBanks = ArrayList()
                        domesticBanks?.add(bank)
                    }
                    38L -> {
                        if (a2aBanks == null) a2aBanks = ArrayList()
                        a2aBanks?.add(bank)
                    }
                    39L -> {
                        if (internationalBanks == null) internationalBanks = ArrayList()
                        internationalBanks?.add(bank)
                    }
                }
            }
        }
        // BankList takes the lists in domestic, a2a, international order, which differs from the
        // order of the declarations above.
        val bankList = BankList(domesticBanks, a2aBanks, internationalBanks)
        configStore.saveBanks(bankList)
    }
    // </editor-fold>

    internal inner class ConfigurationUpdater(
        private val language: String?,
        private val cfg: Configuration?
    ) : (Configuration2?) -> Unit {
        /**
         * Marks the configuration as loaded, then applies the locale. The non-null String argument
         * selects the locale overload, not the one that posts settings.
         */
        override fun invoke(it: Configuration2?) {
            configLoaded = true
            if (language != null && cfg != null) {
                refreshConfiguration(cfg, language)
            }
        }
    }

    internal inner class DeviceRegistration(
        private val language: String
    ) : (Optional<UserInfo>) -> SingleSource<out Boolean> {
        /**
         * A signed-in user gets a SaveCustomerSettingsMutation carrying the language, the
         * notification setting, app version "1.8.7" and an OS string such as "Android - SDK: 30 -
         * Version: 11". Any response maps to true, and a failure reaches refreshConfiguration's
         * error branch. Anyone else gets true with no request.
         */
        override fun invoke(it: Optional<UserInfo>): SingleSource<out Boolean> {
            val user = it.orNull()
            if (user != null && user.isAuthenticated()) {
                val systemVersion =
                    "Android - SDK: " + Build.VERSION.SDK_INT + " - Version: " + Build.VERSION.RELEASE
                var appSettings = AppSettingsInput.builder()
                    .language(language)
                    .notification(local.get().isNotificationEnabled())
                    .versionApp("1.8.7")
                    .versionOS(systemVersion)
                    .build()
                val mutation: SaveCustomerSettingsMutation = SaveCustomerSettingsMutation
                    .builder()
                    .setCustomerSettingsInput(appSettings)
                    .build()
                return remote.apolloClient.mutate(mutation).map { _ -> true }
            }
            return Single.just(true)
        }
    }

    /** Extracts the configuration from a configuration query response. */
    object ResponseDataExtractor : Function1<Response<GetConfigurationQuery.Data>, GetConfigurationQuery.Configuration2?> {
        /**
         * Returns null instead of throwing when the response has no data.
         */
        override fun invoke(response: Response<GetConfigurationQuery.Data>): GetConfigurationQuery.Configuration2? =
            response.data()?.configuration()
    }

    /**
     * Sets the passed Configuration to the language plus the stored country and makes that the
     * process default Locale; on API 24 and up it also sets the default LocaleList. The JVM name
     * keeps this overload's signature apart from the other refreshConfiguration, since both erase
     * to (Configuration, String).
     */
    @JvmName("refreshLocale")
    fun refreshConfiguration(cfg: Configuration, language: String) {
        val newLocale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newLocale = Locale(language, local.get().languageCountry)
            val localeList = LocaleList(newLocale)
            LocaleList.setDefault(localeList)
            cfg.setLocales(localeList)
        } else {
            newLocale = Locale(language, local.get().languageCountry)
            cfg.locale = newLocale
        }
        // Skipped when no context was given.
        context?.createConfigurationContext(cfg)
        Locale.setDefault(newLocale)
    }

    /**
     * Ignores the subscription and the success value, and only reports errors.
     */
    class BooleanObserver : SingleObserver<Boolean> {
        override fun onSuccess(newSettingsAvailable: Boolean) {

        }

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        }

        override fun onError(e: Throwable) {
            reportError(e)
        }
    }

    // <editor-fold desc="Helper objects">
    class ReleaseTimeComparator : Comparator<District> {
        /**
         * Orders districts by name. If either name is null, the !! throws, the exception is
         * swallowed and the pair compares as equal.
         */
        override fun compare(lhs: District, rhs: District): Int {
            try {
                val first = lhs.name
                val second = rhs.name
                return first!!.compareTo(second!!)
            } catch (ignore: Exception) {
            }
            return 0
        }
    }

    class ItemTimeComparator : Comparator<Region> {
        /**
         * Orders wards by name, with the same rule that a null name makes the pair equal.
         */
        override fun compare(lhs: Region, rhs: Region): Int {
            try {
                val first = lhs.name
                val second = rhs.name
                return first!!.compareTo(second!!)
            } catch (ignore: Exception) {
            }
            return 0
        }
    }

    companion object {
        /**
         * One flag per process, shared by all instances and read by isLoggedIn. This code only
         * ever sets it to true.
         */
        private var configLoaded = false
    }
    // </editor-fold>
}
