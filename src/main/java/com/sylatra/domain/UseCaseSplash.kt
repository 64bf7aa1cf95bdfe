/*
 * Runs the app's splash-time startup: it resolves the app id, then waits on a minimum delay, the
 * invitation-code check, a remote-config refresh and a sync of the signed-in user's data. initApp
 * first runs getAppInfo, which applies any cached AppInfo id, queries the server, applies the
 * server's id and drops the cache when it differs. The id result is then flat-mapped through
 * SplashConstantMapper, built around the combined startup stream. The user sync reads the stored
 * user, refreshes the profile, resolves a customer id, then syncs addresses, the wish list and
 * favorites in that order.
 */
package com.sylatra.domain

import android.content.res.Configuration
import app.api.ApiClient
import app.api.ApiRepository
import app.model2.AuthenInfo
import app.cart.AddressRepository
import app.cart.AnalyticsEvents
import app.cart.FavoriteManager
import app.cart.CartRepository2 as LoginState
import app.cart.SessionRepository
import app.cart.WishListManager
import com.sylatra.data.error.ApolloErrors
import com.sylatra.data.type.Platform
import com.sylatra.room.AppDatabase
import com.google.gson.Gson
import app.data.model.AppInfo
import app.model.UserInfo
import app.mutation.RefreshTokenMutation
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import app.prefs.LocalDataSource
import app.query.AppInfoQuery
import app.query.GetCustomerQuery
import com.google.common.base.Optional
import io.reactivex.functions.Function4
import java.util.concurrent.TimeUnit

class UseCaseSplash(
    private val user: UseCaseUserAccess,
    private val useCaseConfig: ChangeLanguageUseCase,
    private val local: Lazy<LocalDataSource>,
    private val remote: Lazy<ApiRepository>,
    private val addressManager: AddressRepository,
    private val sessionManager: SessionRepository,
    private val wishListManager: WishListManager,
    private val favoriteManager: FavoriteManager,
    private val database: AppDatabase,
    private val httpBuilder: ApiClient
) :
    BaseUseCase() {

    companion object {}

    /**
     * REQUEST_INVITATION_CODE is emitted when the configuration demands a code and none is stored;
     * otherwise the result is DONE.
     */
    enum class InitResult {
        REQUEST_INVITATION_CODE, DONE
    }

    class CodeWrong : RuntimeException()

    /**
     * Gson is only needed when a cached AppInfo row is parsed, so it is built on first use and
     * reused through getGson.
     */
    private val gsonLazy = lazy { Gson() }

    // Only the config result is forwarded; the other sources just have to emit
    private fun combiner(): Function4<Long, InitResult, Boolean, Optional<String>, InitResult> {
        // Because combineLatest re-emits on each new item, any later config emission produces
        // another result.
        return Function4 { _, t2, _, _ ->
            t2
        }
    }

    /**
     * Any error from the cache read, the JSON parse or the first query is replaced by one more
     * query after 2 seconds. If that retry fails, the error reaches the caller.
     */
    private fun getAppInfo(): Single<String> {
        return Single.fromCallable { database.relationDao().getStringValue("2_app_info") }
            .flatMap { op ->
                val config = op.orNull()?.run { getGson().fromJson(value, AppInfo::class.java) }
                // With no cached row, no id is preset and the query runs straight away.
                if (config != null) {
                    httpBuilder.setAppId(config.appId)
                    local.get().setAppId(config.appId)
                }
                queryConfig()
            }
            .onErrorResumeNext { _: Throwable ->
                Single.timer(
                    2,
                    TimeUnit.SECONDS
                ).flatMap { queryConfig() }
            }
            .map { it.data()?.appInfo }
            .map { processAppInfo(it!!) }
    }

    private fun getGson(): Gson { return gsonLazy.value }

    /**
     * Reapplies the server's app id and compares the server values with the cached row. The id is
     * returned whether or not the cache survives.
     */
    private fun processAppInfo(data: AppInfoQuery.AppInfo): String {
        val appId = data.appId!!
        httpBuilder.setAppId(appId)
        local.get().setAppId(appId)
        val cachedAppInfo = database.relationDao()
            .getStringValue("2_app_info").orNull()
            ?.run { getGson().fromJson(value, AppInfo::class.java) }
        // Nothing is cached, so there is nothing to compare; the server's info is not written back
        // here.
        if (cachedAppInfo == null) {
            return appId
        }
        // Missing server fields default to ANDROID and empty strings. A cached row holding the
        // same id and those defaults therefore compares equal and is kept.
        val platform = data.platform ?: Platform.ANDROID
        val appVersion = data.appVersion ?: ""
        val fcmToken = data.fcmToken ?: ""
        val pushToken = data.pushToken ?: ""
        val remoteAppInfo =
            AppInfo(appId, platform, appVersion, fcmToken, pushToken)
        // Cached app info is dropped when it no longer matches the remote one
        if (cachedAppInfo != remoteAppInfo) {
            // Example: the cache and the server share the appId but differ in appVersion, so the
            // row is deleted. The next launch then queries with no preset id.
            database.relationDao()
                .delete("2_app_info")
        }
        return appId
    }

    private fun queryConfig(): Single<com.apollographql.apollo.api.Response<AppInfoQuery.AppInfoData>> {
        val query = AppInfoQuery.builder().build()
        return remote.get().apolloWrapper.query(query)
    }

    /**
     * A null user token is sent as an empty string. An ApolloErrors failure logs the user out and
     * yields absent. Any other error still fails the Single.
     */
    internal fun refreshToken(
        user: UserInfo,
        refreshToken: String
    ): Single<Optional<String>> {

        val mutation = RefreshTokenMutation.builder()
            .setToken(user.token ?: "")
            .setSessionId(refreshToken)
            .build()
        return remote.get().apolloWrapper.mutate(mutation)
            .map { it.data()!!.refreshToken.fragments().authenInfoModel() }
            .map { getCustomerId(it) }
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is ApolloErrors) {
                    this.user.logout()
                    Single.just(Optional.absent<String>())
                } else Single.error(throwable)
            }
    }

    private fun getCustomerId(authen: AuthenInfo): Optional<String> {
        // The id comes from the stored result of saveUserInfo, so a null customerId becomes
        // absent.
        return Optional.fromNullable(local.get().saveUserInfo(authen).customerId)
    }

    private fun updateUserInfo(
        model: GetCustomerQuery.AsCustomer, user: UserInfo
    ):
            UserInfo {
        // The merged user is persisted and the phone number stored before the daily-active event
        // is logged, so the event sees the refreshed data.
        val newUser = user.mergeWithData(model)
        local.get().setUserInfo(newUser)
        local.get().setLocalPhoneNumber(model.phoneNumber())
        AnalyticsEvents.logDailyActiveUser(newUser)
        return newUser
    }

    private fun updateProfile(op: Optional<UserInfo>): Single<Optional<UserInfo>> {
        val data = op.orNull()
        val customerId = data?.customerId
        // Only authenticated users with a customer id are refreshed from the server; anyone else
        // passes through unchanged.
        if (data != null && data.isAuthenticated() && customerId != null) {
            val query =
                GetCustomerQuery.builder().id(customerId).build()
            // A node that is missing or not an AsCustomer leaves the original Optional untouched,
            // so a failed lookup never erases the stored user.
            return remote.get().apolloWrapper.query(query)
                .map { Optional.fromNullable(it.data()?.node() as? GetCustomerQuery.AsCustomer) }
                .map { asCustomer ->
                    asCustomer.orNull()?.let { Optional.fromNullable(updateUserInfo(it, data)) } ?: op
                }
        }
        return Single.just(op)
    }

    fun initApp(): Observable<InitResult> {
        val minTime = Observable.timer(2, TimeUnit.SECONDS)
        val configFlow = useCaseConfig.updateConfiguration()
            .map {
                // A null and an empty stored code both count as no code.
                val code = local.get().getInvitationCode()
                val hasCode = !code.isNullOrEmpty()
                if (it.androidRequireInvitationCode == true && !hasCode) {
                    InitResult.REQUEST_INVITATION_CODE
                } else {
                    if (!hasCode) {
                        // The marker makes hasCode true on later launches. If the config later
                        // starts requiring a code, this device is not asked for one.
                        local.get().setInvitationCode("NOT_INVITATION_CODE")
                    }
                    InitResult.DONE
                }
            }
        // A failed remote-config fetch becomes false so the combined stream still receives its one
        // required item.
        val remoteConfig = remote.get().observeRemoteConfigUpdate()
            .doOnError { }
            .onErrorResumeNext { _: Throwable -> Single.just(false) }
            .toObservable()
        // An absent stored user flows through every step as absent.
        val syncData = Single.fromCallable { Optional.fromNullable(local.get().userInfo) }
            .flatMap { updateProfile(it) }
            .flatMap {
                val currentUser = it.orNull()
                if (currentUser != null && currentUser.isAuthenticated()) {
                    val customerId = currentUser.customerId
                    // An authenticated user without a customer id is resolved through a session
                    // lookup instead.
                    if (customerId == null) {
                        sessionManager.getSession().flatMap(SplashSessionLoader(this, currentUser)::invoke)
                    } else {
                        // The logged-in flag is set only on this path, where the customer id is
                        // already known.
                        LoginState.setUserLoggedIn(true)
                        Single.just(Optional.of(customerId))
                    }
                } else {
                    Single.just(Optional.absent<String>())
                }
            }
            .flatMap {
                val customerId = it.orNull()
                // Without a customer id, address sync is skipped, but the wish-list and favorite
                // steps still run with the absent value.
                if (customerId != null) {
                    addressManager.syncToServer(customerId).map(ConstantBooleanMapper(it)::invoke)
                } else {
                    Single.just(it)
                }
            }
            .flatMap { wishListManager.returnWhenSynced(it) }
            .flatMap { favoriteManager.deferUntilSynced(it) }
        // Nothing is emitted until all four sources have emitted once, so startup takes at least
        // the 2-second timer.
        val oInit = Observable.combineLatest(
            minTime,
            configFlow,
            remoteConfig,
            syncData.toObservable(),
            combiner()
        )
        return getAppInfo().toObservable()
            .flatMap(SplashConstantMapper(oInit)::invoke)
            .subscribeOn(subscribeScheduler)
            .observeOn(schedulerObserve)
    }

    /**
     * Forwards device configuration changes, such as a locale switch, to the language use case.
     */
    fun updateConfig(configuration: Configuration) {
        useCaseConfig.refreshConfiguration(configuration)
    }
}
