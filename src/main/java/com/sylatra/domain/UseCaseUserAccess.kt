/*
 * Runs sign-in, sign-up, profile update and logout as RxJava chains over the GraphQL API, local
 * preferences, the Room database and the session, address and promotion repositories. Each sign-in
 * or sign-up path runs an auth mutation, stores the returned user and waits for an address-book
 * sync. It then pushes device settings and finally any birthday saved locally. The address-sync
 * Single exposes its emitter only through an AtomicReference handed to a forwarder, which is
 * invoked with the stored user, and the combined stream yields the user only after both sides
 * emit. Logout tears down the session, cart and cached database rows, and clears the API auth
 * token after a delay.
 */
package com.sylatra.domain

import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.api.ApiClient
import app.api.ApiRepository
import app.cart.AddressRepository
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.PromotionRepository
import app.cart.SessionRepository
import app.di2.LocaleManager
import app.model.FacebookProfile
import app.model.UserInfo
import app.model.product.PromotionInfo
import app.model2.AuthenInfo
import app.mutation.SaveCustomerSettingsMutation
import app.mutation.SignInUpWithFacebookMutation
import app.mutation.SignInUpWithGoogleMutation
import app.mutation.SignInWithPasswordMutation
import app.mutation.SignUpAndCheckOTPMutation
import app.mutation.UpdateProfileMutation
import app.prefs.LocalDataSource
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.sylatra.data.type.AppSettingsInput
import com.sylatra.data.type.Gender
import com.sylatra.data.type.UserProfileInput
import com.sylatra.room.AppDatabase
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * local is a dagger Lazy, so the LocalDataSource is created on its first get(); every access below
 * goes through local.get().
 */
class UseCaseUserAccess(private val remote: ApiRepository, private val local: Lazy<LocalDataSource>, private val addressManager: AddressRepository, private val sessionManager: SessionRepository, private val database: AppDatabase, private val relatedPromotion: PromotionRepository, private val httpBuilder: ApiClient) : BaseUseCase() {
    /** The local store, for the disconnect action that clears the stored user. */
    internal fun getLocalStore(): Lazy<LocalDataSource> = local

    /**
     * Facebook path: session token, then the Facebook mutation plus address sync, then the
     * settings push, then the birthday sync; an error at any step, including
     * FacebookNotEnoughInfo, ends the stream.
     */
    fun signIn(params: UserProfileInput): Observable<UserInfo> {
        val sessionAction = sessionManager.getSession().toObservable()
        val accessAction = sessionAction.flatMap { token -> pushFacebookSignIn(params, token) }
        val settingsAction = accessAction.flatMap { model -> pushSettings(model) }
        val resultAction = settingsAction.flatMap { result -> saveUserAndSyncBirthday(result) }
        val processedAction = resultAction.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        return processedAction
    }

    /**
     * username and password may be null and are passed to the mutation builder as they are.
     */
    fun signIn(username: String?, password: String?): Observable<UserInfo> {
        val sessionAction = sessionManager.getSession().toObservable()
        val accessAction = sessionAction.flatMap { token -> pushUsernameSignIn(username, password, token) }
        val settingsAction = accessAction.flatMap { model -> pushSettings(model) }
        val resultAction = settingsAction.flatMap { result -> saveUserAndSyncBirthday(result) }
        val processedAction = resultAction.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        return processedAction
    }

    /**
     * Unlike the other sign-in paths, no session token is fetched; the Google id token goes
     * straight into the mutation.
     */
    fun signInUpWithGoogle(token: String): Observable<UserInfo> {
        val accessAction = pushTokenSignIn(token)
        val settingsAction = accessAction.flatMap { model -> pushSettings(model) }
        val resultAction = settingsAction.flatMap { result -> saveUserAndSyncBirthday(result) }
        val processedAction = resultAction.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        return processedAction
    }

    fun logout() {
        // Starts as false and is shared with OnceDisconnectAction, which also receives this use
        // case.
        val disconnected = AtomicReference<Boolean?>(false)
        sessionManager.signOut()
        CartRepository2.instance.setEnabled(false)
        // The cart is disabled before it is cleared, and the disconnect action is handed to the
        // clear call as its callback.
        CartRepository2.instance.clear(false, OnceDisconnectAction(disconnected, this))
        local.get().clearWelcomePromotion()
        // These clears run on AsyncTask's background executor, so logout returns before they
        // finish and their order relative to the cart clear is not fixed.
        AsyncTask.execute {
            database.productDao().clearStockInfo()
            database.productDao().clearBoxSchedules()
            database.relationDao().clearRelations()
            database.relationDao().clearRelationCache()
        }
        // The token is dropped on the main thread 500 ms after logout, so until then ApiClient
        // keeps the token it already had.
        Handler(Looper.getMainLooper()).postDelayed({
            httpBuilder.setAuthToken(null)
        }, 500)
        local.get().setSyncContactTime(0)
    }

    private fun pushFacebookSignIn(params: UserProfileInput, token: String): Observable<UserInfo> {
        //Sign In with Facebook Params
        val mutation = SignInUpWithFacebookMutation.builder().loginInput(params).sessionId(token).build()
        //Check info after sign in success to load address if needed
        val syncAddressBookEmitter = AtomicReference<SingleEmitter<UserInfo>?>()
        // Single.create only captures its emitter when subscribed; nothing here emits into it, so
        // syncAddressBook stays pending until something calls the emitter held in the shared
        // reference.
        val initialObservable = Single.create<UserInfo> { syncAddressBookEmitter.set(it) }
        val syncAddressBook = initialObservable.flatMap { user ->
            val userId = user.customerId
            // The server sync runs only when the user has an address book and a customerId;
            // otherwise the branch completes at once with true, a value the combiner ignores.
            if (user.hasAddressBook && userId != null) {
                addressManager.syncToServer(userId)
            } else {
                Single.just(true)
            }
        }.toObservable()
        // do actual sign in
        val result1 = remote.apolloWrapper.mutate(mutation)
            .map { response -> response.data()!!.loginOrSignUpFacebook().fragments().authenInfoModel() }
            .flatMap { model ->
                if (model.phone == null) throw FacebookNotEnoughInfo(model)
                // A null phone turns the success into a FacebookNotEnoughInfo error that carries
                // the auth model, so saveUserInfo below is skipped and the user is not stored.
                Single.just(model)
            }
        // saveUserInfo stores the auth model, and its return value is the UserInfo emitted
        // downstream.
        val baseProcess = result1.map { model -> local.get().saveUserInfo(model) }
        //subscribe and observe on the use case schedulers
        val baseUi = baseProcess.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        // The forwarder shares the emitter reference, the only way into syncAddressBook.
        val forwarder = ResultForwarderAlt(syncAddressBookEmitter)
        // combineLatest subscribes syncAddressBook first, so the emitter is set before the sign-in
        // request starts, and it emits only once both sides have emitted; if the address sync
        // resolves after sign-in, the result waits for it.
        val signInSingle = baseUi.doOnSuccess { forwarder(it) }.toObservable()
        //if have old userId, then wait to load address
        //if have no old userId, then do sign in actual right away
        return Observable.combineLatest(syncAddressBook, signInSingle) { _, user -> user }
    }

    /**
     * Same flow as pushFacebookSignIn but with no phone check, and with ResultForwarderWithFlagAlt
     * as the forwarder.
     */
    private fun pushUsernameSignIn(username: String?, password: String?, token: String): Observable<UserInfo> {
        //Sign In with Username Params
        val mutation = SignInWithPasswordMutation.builder().setPassword(password).setSessionId(token).setPhoneOrEmail(username).build()
        //Check info after sign in success to load address if needed
        val syncAddressBookEmitter = AtomicReference<SingleEmitter<UserInfo>?>()
        val initialObservable = Single.create<UserInfo> { syncAddressBookEmitter.set(it) }
        val syncAddressBook = initialObservable.flatMap { user ->
            val userId = user.customerId
            if (user.hasAddressBook && userId != null) {
                addressManager.syncToServer(userId)
            } else {
                Single.just(true)
            }
        }.toObservable()
        // do actual sign in
        val result1 = remote.apolloWrapper.mutate(mutation)
            .map { response -> response.data()!!.loginPassword().fragments().authenInfoModel() }
        val baseProcess = result1.map { model -> local.get().saveUserInfo(model) }
        //subscribe and observe on the use case schedulers
        val baseUi = baseProcess.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        val forwarder = ResultForwarderWithFlagAlt(syncAddressBookEmitter)
        val signInSingle = baseUi.doOnSuccess { forwarder(it) }.toObservable()
        //if have old userId, then wait to load address
        //if have no old userId, then do sign in actual right away
        return Observable.combineLatest(syncAddressBook, signInSingle) { _, user -> user }

    }

    /**
     * Same flow again, with no session token and ResultForwarder as the forwarder.
     */
    private fun pushTokenSignIn(token: String): Observable<UserInfo> {
        //Sign In with Google Params
        val mutation = SignInUpWithGoogleMutation.builder().idToken(token).build()
        //Check info after sign in success to load address if needed
        val syncAddressBookEmitter = AtomicReference<SingleEmitter<UserInfo>?>()
        val initialObservable = Single.create<UserInfo> { syncAddressBookEmitter.set(it) }
        val syncAddressBook = initialObservable.flatMap { user ->
            val userId = user.customerId
            if (user.hasAddressBook && userId != null) {
                addressManager.syncToServer(userId)
            } else {
                Single.just(true)
            }
        }.toObservable()
        // do actual sign in
        val result1 = remote.apolloWrapper.mutate(mutation)
            .map { response -> response.data()!!.signInWithGoogle().fragments().authenInfoModel() }
        val baseProcess = result1.map { data -> local.get().saveUserInfo(data) }
        //subscribe and observe on the use case schedulers
        val baseUi = baseProcess.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        val forwarder = ResultForwarder(syncAddressBookEmitter)
        val signInUpWithGoogleSingle = baseUi.doOnSuccess { forwarder(it) }.toObservable()
        //if have old userId, then wait to load address
        //if have no old userId, then do sign in actual right away
        return Observable.combineLatest(syncAddressBook, signInUpWithGoogleSingle) { _, user -> user }

    }

    /**
     * The session token arrives as a Single here; the private signUp also returns a Single, and
     * the chain becomes an Observable only after that flatMap.
     */
    fun signUp(username: String, password: String, firstName: String, lastName: String, accessCode: String): Observable<UserInfo> {
        val sessionAction = sessionManager.getSession()
        val accessAction = sessionAction.flatMap { token -> signUp(username, password, firstName, lastName, token, accessCode) }.toObservable()
        val settingsAction = accessAction.flatMap { model -> pushSettings(model) }
        val resultAction = settingsAction.flatMap { result -> saveUserAndSyncBirthday(result) }
        val result = resultAction.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        return result
    }

    /**
     * Delegates entirely to the promotion repository; what is emitted depends on addPromotion.
     */
    fun <T> wrapWithInfo(value: T, info: PromotionInfo): Single<T> = relatedPromotion.addPromotion(value, info)

    /**
     * Single-based twin of the sign-in helpers, which is why Single.zip stands in for
     * combineLatest.
     */
    private fun signUp(username: String, password: String, firstName: String, lastName: String, token: String, accessCode: String): Single<UserInfo> {
        val mutation = SignUpAndCheckOTPMutation.builder().password(password).phoneNumber(username).firstName(firstName).sessionId(token).lastName(lastName).accessCode(accessCode).build()
        val syncAddressBookEmitter = AtomicReference<SingleEmitter<UserInfo>?>()
        val initialObservable = Single.create<UserInfo> { syncAddressBookEmitter.set(it) }
        val syncAddressBook = initialObservable.flatMap { user ->
            val userId = user.customerId
            if (user.hasAddressBook && userId != null) {
                addressManager.syncToServer(userId)
            } else {
                Single.just(true)
            }
        }

        // After the mutation, the stored relations are loaded from Room and zipped with the
        // result; both must succeed, and the checker built from the sign-up inputs turns them into
        // the value passed to UserInfo.fromDataSource.
        val result1 = remote.apolloWrapper.mutate(mutation)
            .map { response -> response.data()!!.signUp().fragments().signUpResultModel() }
            .flatMap { signUpResult ->
                // combine the stored relations with the sign-up result
                val checker = OtpRequiredChecker(firstName, lastName, username, token, password, accessCode)
                Single.zip(database.relationDao().loadRelations(), Single.just(signUpResult)) { relations, result -> checker(relations, result) }
            }
        // The fromDataSource result is asserted non-null; the user is written with setUserInfo,
        // not the saveUserInfo used in the sign-in paths.
        val baseProcess = result1.map { data ->
            val user = UserInfo.fromDataSource(data)!!
            local.get().setUserInfo(user)
            user
        }
        val forwarder = ResultForwarderWithFlag(syncAddressBookEmitter)
        val callbackProcess = baseProcess.doOnSuccess { forwarder(it) }
        // zip subscribes syncAddressBook first, so its emitter is set before the sign-up chain
        // runs; it emits the user once both succeed, and an error in either cancels the other.
        val result = Single.zip(syncAddressBook, callbackProcess) { _, user -> user }
        // Schedulers are applied here as well as in the public signUp.
        return result.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
    }

    /**
     * The Graph JSON is turned into a string and parsed by Gson into FacebookProfile; no
     * schedulers are set, and executeAsync does the network work off the calling thread.
     */
    fun fetchFacebookInfo(token: AccessToken?, userId: String?): Observable<FacebookProfile> {
        return getFacebookInfo2(token, userId).map { json -> com.google.gson.Gson().fromJson(json.toString(), FacebookProfile::class.java) }.toObservable()
    }

    /**
     * Every argument goes into the mutation builder as it is, nulls included.
     */
    fun updateUserInfo(firstName: String?, lastName: String?, email: String?, phone: String?, gender: Gender?, avatarUrl: String?, birthday: String?): Observable<UserInfo> {
        val profileMutation = UpdateProfileMutation.builder().email(email).firstName(firstName).lastName(lastName).avatarUrl(avatarUrl).birthday(birthday).phone(phone).gender(gender).build()
        val setGeneralSettings = remote.apolloWrapper.mutate(profileMutation).map { response -> response.data()!!.updateProfile() }
        // The response's auth model is merged into the stored user, or into an empty UserInfo when
        // none is stored, and the merged user replaces the stored one.
        val processedSettings = setGeneralSettings.map { data ->
            val user = (local.get().userInfo ?: UserInfo()).mergeWithModel(data.fragments.authenInfoModel)
            local.get().setUserInfo(user)
            user
        }.toObservable()
        val result = processedSettings.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
        return result
    }

    fun getStoredUser() = local.get().userInfo

    /**
     * Sends language, notification flag, app version and OS string as customer settings, then maps
     * each mutation response through a ConstantSourceMapper built over Observable.just(data), so
     * the chain is typed as T again.
     */
    fun <T> pushSettings(data: T): Observable<T> {
        // For example, SDK_INT 33 with RELEASE "13" gives "Android - SDK: 33 - Version: 13".
        val osVersion = "Android - SDK: ${Build.VERSION.SDK_INT} - Version: ${Build.VERSION.RELEASE}"
        val dataReturn = Observable.just(data)
        val oReturn = ConstantSourceMapper(dataReturn)
        // fromCallable defers reading the locale and the notification flag until subscription, so
        // each subscriber sends the current values.
        return Observable.fromCallable {
            AppSettingsInput.builder().language(LocaleManager.getInstance().getLanguage(null)).notification(local.get().isNotificationEnabled()).versionApp("1.8.7").versionOS(osVersion).build()
        }.map { settings -> SaveCustomerSettingsMutation.builder().setCustomerSettingsInput(settings).build() }.flatMap { mutation -> remote.apolloWrapper.mutate(mutation).toObservable() }.flatMap { oReturn(it) }
    }

    /**
     * Carries the AuthenInfo the server returned, so a subscriber that receives this error can
     * still read the partial account data.
     */
    class FacebookNotEnoughInfo(val model: AuthenInfo) : RuntimeException()

    private fun saveUserAndSyncBirthday(u: UserInfo): Observable<UserInfo> {
        val birthday = local.get().getLocalBirthday()
        val dataReturn = Observable.just(u)
        /**
         * These side effects run as soon as this method is called, that is, when the settings
         * result arrives, before any birthday push.
         */
        local.get().setLocalPhoneNumber(u.phoneNumber)
        AnalyticsEvents.instance.logDailyActiveUser(u)
        if (birthday == null) {
            return dataReturn
        } else {
            val profileMutation = UpdateProfileMutation.builder().birthday(birthday).build()
            // The local birthday is cleared only on success; if the push fails, the error ends the
            // stream and the birthday stays stored for the next call.
            val pushChange = remote.apolloWrapper.mutate(profileMutation).doOnSuccess { local.get().setLocalBirthday(null) }.toObservable()
            val userLoader = UserLoader(u, birthday, this)
            // UserLoader receives the user, the pushed birthday and this use case, and maps the
            // mutation response to the emitted UserInfo.
            return pushChange.flatMap { userLoader(it) }
        }
    }

    /**
     * Wraps the Facebook Graph "me" request in a Single, asking for the listed profile fields.
     */
    private fun getFacebookInfo2(token: AccessToken?, userId: String?): Single<JSONObject> = Single.create<JSONObject> {
        val parameters = Bundle()
        parameters.putString("fields", "id,name,birthday,email,first_name,last_name,picture,cover")
        val request = GraphRequest.newMeRequest(token) { obj, response ->
            val error = response!!.error
            // The else binds to the inner if: when the emitter is disposed nothing is signalled;
            // otherwise an error response goes to onError and any other response to onSuccess with
            // the Graph object.
            if (!it.isDisposed()) if (error != null)
                it.onError(error.exception)
            else it.onSuccess(obj)
        }
        // Parameters are set after the callback is built but before executeAsync, which sends the
        // request with them.
        request.parameters = parameters
        request.executeAsync()
    }

    companion object
}
