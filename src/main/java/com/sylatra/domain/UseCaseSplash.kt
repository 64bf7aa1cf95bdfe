package com.sylatra.domain

import android.content.res.Configuration
import api.ApiClient
import app.api.ApiRepository
import app.model2.AuthenInfo
import app.cart.AddressRepository
import app.cart.AnalyticsEvents
import app.cart.FavoriteManager
import cart.LoginState
import app.cart.SessionRepository
import cart.WishListManager
import com.sylatra.data.error.ApolloErrors
import com.sylatra.data.type.Platform
import com.sylatra.room.AppDatabase
import com.google.gson.Gson
import config.AppInfo
import app.model.UserInfo
import app.mutation.RefreshTokenMutation
import po.a_2
import pp.k_2
import pp.q_2
import app.prefs.LocalDataSource
import app.query.AppInfoQuery
import app.query.GetCustomerQuery
import vj.j_2
import vp.h_2
import java.util.concurrent.TimeUnit

class UseCaseSplash(
    private val user: UseCaseUserAccess,
    private val useCaseConfig: ChangeLanguageUseCase,
    private val local: a_2<LocalDataSource>,
    private val remote: a_2<ApiRepository>,
    private val addressManager: AddressRepository,
    private val sessionManager: SessionRepository,
    private val wishListManager: WishListManager,
    private val favoriteManager: FavoriteManager,
    private val database: AppDatabase,
    private val httpBuilder: ApiClient
) :
    BaseUseCase() {

    companion object {}

    enum class InitResult {
        REQUEST_INVITATION_CODE, DONE
    }

    class CodeWrong : RuntimeException()

    private val gsonLazy = lazy { Gson() }

    // Only the config result is forwarded; the other sources just have to emit
    private fun combiner(): h_2<Long, InitResult, Boolean, j_2<String>, InitResult> {
        return h_2 { _, t2, _, _ ->
            t2
        }
    }

    private fun getAppInfo(): q_2<String> {
        return q_2.n { database.relationDao().getStringValue("2_app_info") }
            .m { op ->
                val config = op.f()?.run { getGson().fromJson(value, AppInfo::class.java) }
                // The cached appId is applied before queryConfig runs, so the client and local
                // store already hold it on the first request.
                if (config != null) {
                    httpBuilder.setAppId(config.appId)
                    local.get().setAppId(config.appId)
                }
                queryConfig()
            }
            .s { _: Throwable ->
                q_2.x(
                    2,
                    TimeUnit.SECONDS
                ).m { queryConfig() }
            }
            .p { it.b()?.appInfo() }
            .p { processAppInfo(it) }
    }

    private fun getGson(): Gson { return gsonLazy.value }

    private fun processAppInfo(data: AppInfoQuery.AppInfo): String {
        // Throws when the remote app info has no appId, failing the whole splash chain.
        val appId = data.appId!!
        httpBuilder.setAppId(appId)
        local.get().setAppId(appId)
        val cachedAppInfo = database.relationDao()
            .getStringValue("2_app_info").f()
            ?.run { getGson().fromJson(value, AppInfo::class.java) }
        // With no cached entry there is nothing to compare, so the remote values are not compared
        // or written here.
        if (cachedAppInfo == null) {
            return appId
        }
        // Missing remote fields get defaults so the comparison below does not fail on nulls.
        val platform = data.platform ?: Platform.ANDROID
        val appVersion = data.appVersion ?: ""
        val fcmToken = data.fcmToken ?: ""
        val pushToken = data.pushToken ?: ""
        val remoteAppInfo =
            AppInfo(appId, platform, appVersion, fcmToken, pushToken)
        // Cached app info is dropped when it no longer matches the remote one
        if (cachedAppInfo != remoteAppInfo) {
            database.relationDao()
                .delete("2_app_info")
        }
        return appId
    }

    private fun queryConfig(): q_2<x1.k_2<AppInfoQuery.AppInfoData>> {
        val query = AppInfoQuery.builder().build()
        return remote.get().apolloWrapper().query(query)
    }

    private fun refreshToken(
        user: UserInfo,
        refreshToken: String
    ): q_2<j_2<String>> {

        val mutation = RefreshTokenMutation.builder()
            .token(user.token() ?: "")
            .sessionId(refreshToken)
            .build()
        return remote.get().apolloWrapper().mutate(mutation)
            .p { it as AuthenInfo }
            .p { getCustomerId(it) }
            .s { throwable: Throwable ->
                if (throwable is ApolloErrors) {
                    // A GraphQL error on refresh logs the user out and continues with an empty
                    // value instead of failing the splash; other errors propagate.
                    this.user.logout()
                    q_2.o(j_2.a<String>())
                } else q_2.k(throwable)
            }
    }

    private fun getCustomerId(authen: AuthenInfo): j_2<String> {
        return j_2.b(local.get().saveUserInfo(authen).customerId)
    }

    private fun updateUserInfo(
        model: GetCustomerQuery.AsCustomer, user: UserInfo
    ):
            UserInfo {
        val newUser = user.mergeWithData(model)
        // The merged user is saved locally before the analytics event is logged with it.
        local.get().userInfo = newUser
        local.get().setLocalPhoneNumber(model.phoneNumber())
        AnalyticsEvents.logDailyActiveUser(newUser)
        return newUser
    }

    private fun updateProfile(op: j_2<UserInfo>): q_2<j_2<UserInfo>> {
        val data = op.f()
        val customerId = data?.customerCode()
        // Only authenticated users with a customer code are refreshed from the server; anyone else
        // passes through unchanged.
        if (data != null && data.isAuthenticated && customerId != null) {
            val query =
                GetCustomerQuery.builder().customerId(customerId).build()
            return remote.get().apolloWrapper().query(query)
                .p { it.b()?.asCustomer()!! }
                .p { asCustomer ->
                    j_2.b(updateUserInfo(asCustomer, data))
                }
        }
        return q_2.o(op)
    }

    fun initApp(): k_2<InitResult> {
        val minTime = k_2.p0(2, TimeUnit.SECONDS)
        val configFlow = useCaseConfig.initConfig()
            .V {
                val code = local.get().invitationCode
                val hasCode = !code.isNullOrEmpty()
                // A null requiresInvitation() counts as not required; the code screen appears only
                // when invitation is required and no non-empty code is stored.
                if (it.requiresInvitation() == true && !hasCode) {
                    InitResult.REQUEST_INVITATION_CODE
                } else {
                    if (!hasCode) {
                        // A placeholder is stored so later runs see a non-empty code and never
                        // show the code screen, even if the config later demands invitation.
                        local.get().setInvitationCode("NOT_INVITATION_CODE")
                    }
                    InitResult.DONE
                }
            }
        val remoteConfig = remote.get().queryConfig()
            .h { }
            .s { _: Throwable -> q_2.o(false) }
            .z()
        val syncData = q_2.n { j_2.b(local.get().userInfo) }
            .m { updateProfile(it) }
            .m {
                val currentUser = it.f()
                if (currentUser != null && currentUser.isAuthenticated) {
                    val customerId = currentUser.customerCode()
                    // An authenticated user without a customer code is resolved through a session
                    // lookup instead.
                    if (customerId == null) {
                        sessionManager.fetchSessionId().m(SplashSessionLoader(this, currentUser))
                    } else {
                        // The logged-in flag is set only on this path, where the customer code is
                        // already known.
                        LoginState.setLoggedIn(true)
                        q_2.o(j_2.e(customerId))
                    }
                } else {
                    q_2.o(j_2.a<String>())
                }
            }
            .m {
                val customerId = it.f()
                if (customerId != null) {
                    // Address sync replaces its own result with the customer id, so the wish list
                    // and favorite steps receive it.
                    addressManager.syncAddress(customerId).p(ConstantBooleanMapper(it))
                } else {
                    q_2.o(it)
                }
            }
            .m { wishListManager.syncWishList(it) }
            .m { favoriteManager.syncFavorite(it) }
        val oInit = k_2.j(
            minTime,
            configFlow,
            remoteConfig,
            syncData.z(),
            combiner()
        )
        // App info is resolved first, so the appId is set before the config and sync sources
        // start.
        return getAppInfo().z()
            .G(SplashConstantMapper(oInit))
            .m0(schedulerSubscribe)
            .X(schedulerObserve)
    }

    fun updateConfig(configuration: Configuration) {
        useCaseConfig.onConfigurationChanged(configuration)
    }
}
