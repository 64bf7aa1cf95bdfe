/*
 * Drives the invite sign-up screen: each action ignores taps while loading, sets the shared
 * loading flag, clears the error and runs an Rx chain on a background scheduler, then reports on
 * the main thread through the loading, error, message and result live data. Submitting a sign-up
 * first makes sure the code's discount type is cached, asking the server only when no non-empty
 * entry exists. It then hands the session to InviteMutationStep and InviteResultHandler and wraps
 * the outcome with promotion info. Requesting a code by phone fills the same cache, and every
 * subscription is disposed together when the model is cleared.
 */
package com.sylatra.ui.fragment.code.invite

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import com.norvonor.lib.app.ResolvableLiveData
import com.facebook.AccessToken
import com.sylatra.data.type.UserProfileInput
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.room.AppDatabase
import common.FeatureFlags
import app.cart.SessionRepository as SessionManager
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.mutation.RequestAccessCodeMutation
import app.mutation.ValidateAccessCodeQuery
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import app.model2.SignUpResult
import app.prefs.ApolloWrapper
import app.prefs.LocalDataSource
import app.model.product.PromotionInfo

class InviteViewModel constructor(
  internal val errorLiveData: ErrorLiveData,
  internal val database: AppDatabase,
  internal val localSource: LocalDataSource,
  private val sessionManager: SessionManager,
  internal val remoteSource: ApiRepository,
  internal val useCase: UseCaseUserAccess,
  internal val loadingLiveData: ToggleLiveData
) : ViewModel(), InviteSignUpFragment.SignUpViewModel {

  internal val queryClient: ApolloWrapper by lazy {
    remoteSource.apolloWrapper
  }
  /**
   * Background work runs on AsyncTask's shared thread pool.
   */
  private val ioScheduler: Scheduler by lazy {
    Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
  }
  private val mainScheduler: Scheduler by lazy {
    AndroidSchedulers.mainThread()
  }
  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
  // Access code -> discount type of that code
  internal val codeMap: HashMap<String, String?> by lazy { HashMap<String, String?>() }
  private val messageLiveData: ResolvableLiveData<String> by lazy { ResolvableLiveData<String>() }
  private val resultLiveData: ResolvableLiveData<Boolean> by lazy { ResolvableLiveData<Boolean>() }
  private val objectLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
  private var cursor: String? = null

  override fun submitSignUp(
    firstName: String,
    lastName: String,
    phoneNumber: String,
    code: String
  ) {
    // Both subscriber callbacks reset this flag, so a failed request does not block later taps.
    if (loadingLiveData.value == true) return
    loadingLiveData.value = true
    errorLiveData.value = null
    disposables.add(
      sessionManager.getSession()
        .flatMap { sessionId ->
          if (codeMap.containsKey(code) && codeMap[code]?.isNotEmpty() == true)
            // A null or empty cached entry, such as a phone-requested code without a discount
            // type, is sent to the server for validation again.
            Single.just(sessionId)
          else
            queryClient.query(
              ValidateAccessCodeQuery
                .builder()
                .setCode(code)
                .build()
            )
              .map {
                val discountType =
                  it.data()?.validateAccessCode?.discountType
                // Even a null result is stored, and the check above will still query again next
                // time.
                codeMap[code] = discountType
                return@map sessionId
              }
        }
        .flatMap(
          InviteMutationStep(
            firstName,
            lastName,
            phoneNumber,
            code,
            this
          )::invoke
        )
        .map(
          InviteResultHandler(
            firstName,
            lastName,
            phoneNumber,
            code,
            this
          )
        )
        .flatMap { isNewUser: Boolean ->
          useCase.wrapWithInfo(
            isNewUser,
            PromotionInfo(
              code,
              0,
              codeMap[code] ?: "INVITATION",
              null
            ),
          )
        }
        .doOnSuccess {
          // Reached only when every earlier step succeeded; any upstream error skips it.
          localSource.setInvitationCode("USER_EXISTS")
        }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribe(
          {
            loadingLiveData.value = false
            resultLiveData.value = true
          },
          {
            loadingLiveData.value = false
            errorLiveData.value = it
          }
        )
    )
  }

  override fun signInWithFacebook(accessToken: AccessToken) {
    if (loadingLiveData.value == true) return
    loadingLiveData.value = true
    errorLiveData.value = null
    disposables.add(
      useCase.fetchFacebookInfo(accessToken, cursor)
        .flatMap {
          // The avatar URL is built from the id returned by the Facebook lookup.
          useCase.signIn(
            UserProfileInput.builder()
              .accessToken(accessToken.token)
              .avatarUrl("https://graph.facebook.com/${it.id}/picture?type=large")
              .coverPhotoUrl(it.cover?.source)
              .birthday(it.birthday)
              .email(it.email)
              .firstName(it.firstName)
              .lastName(it.lastName)
              .build()
          )
        }
        .doOnNext {
          // Runs on each emitted sign-in result before it reaches the subscriber.
          localSource.setInvitationCode("USER_EXISTS")
        }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribe(
          {
            loadingLiveData.value = false
            resultLiveData.value = true
            // The Facebook login flag is set only on success.
            FeatureFlags.setFacebookLoggedIn(true)
          }, {
            loadingLiveData.value = false
            errorLiveData.value = it
          }
        )
    )
  }

  /**
   * Receives the access code returned by continueWithPhone.
   */
  override val verifyCodeLiveData: ResolvableLiveData<String> get() = messageLiveData
  /**
   * Backed by resultLiveData, which turns true after a successful sign-up or Facebook sign-in, not
   * by loadingLiveData.
   */
  override val loadingState: ResolvableLiveData<Boolean> get() = resultLiveData

  override fun onCleared() {
    // Cancels in-flight requests so their callbacks no longer write to the live data.
    disposables.dispose()
  }

  override fun continueWithPhone(
    firstName: String,
    lastName: String,
    phoneNumber: String
  ) {
    if (loadingLiveData.value == true) return
    loadingLiveData.value = true
    errorLiveData.value = null
    disposables.add(
      queryClient.mutate(
        RequestAccessCodeMutation
          .builder()
          .firstName(firstName)
          .lastName(lastName)
          .phoneNumber(phoneNumber)
          .build()
      ).map {
        // A missing data or requestAccessCode payload throws here and is delivered to the error
        // callback.
        it.data()!!.requestAccessCode!!
      }
        .doOnSuccess { code ->
          val discountType =
            code.discountType?.toString()
          // Lets a later submitSignUp with this code skip validation when the discount type is
          // non-empty.
          codeMap[code.accessCode] = discountType
        }
        .map { it.accessCode!! }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribe(
          {
            loadingLiveData.value = false
            messageLiveData.value = it
          },
          {
            loadingLiveData.value = false
            errorLiveData.value = it
          }
        )
    )
  }

  /**
   * Bundles a sign-up result with its session id and new-user flag.
   */
  internal class InviteData(
    val data: SignUpResult,
    val sessionId: String,
    val newUser: Boolean
  )

  /**
   * Wraps combineInviteData as an Rx Function3 so it can be passed where a three-argument combiner
   * is expected.
   */
  internal fun createCombiner(): Function3<SignUpResult, String, Boolean, InviteData> =
    Function3 { data, sessionId, newUser -> combineInviteData(data, sessionId, newUser) }

  private fun combineInviteData(
    data: SignUpResult,
    sessionId: String,
    newUser: Boolean
  ) = InviteData(
    data,
    sessionId,
    newUser
  )
}
