package viewmodel

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.core.base.BaseActivity
import app.cart.CartRepository2
import com.norvonor.lib.app.ResolvableLiveData
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.sylatra.data.type.UserProfileInput
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.communicator.ErrorLiveData
import app.communicator.TapLiveData
import app.communicator.ToggleLiveData
import app.ext.hashString
import app.ext.isPhone
import app.ext.normalizePhone
import app.model.UserInfo
import app.mutation.RequestAccessCodeMutation
import app.prefs.LocalDataSource
import app.model.product.PromotionInfo
import app.signin2.SignInMode

/**
 * Implements the sign-in/up screen's view model contract. Each action runs an RxJava call through
 * the user-access use case or the API and reports back through LiveData: a provider name or
 * message on success, errorEvent on failure. Every subscription is added to _disposables so
 * onCleared can dispose it.
 */
class SignInUpViewModel(
    baseViewModel: BaseActivity.ScreenViewModel,
    private val userAccessUseCase: UseCaseUserAccess,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: ApiRepository,
    private val remoteConfigs: FirebaseRemoteConfig,
    private val loadingEvent: ToggleLiveData,
    private val errorEvent: ErrorLiveData,
    private val touchEvent: TapLiveData,
) : ViewModel(), SignInUpActivity.SignInUpViewModel {
    /**
     * Read from remote config on every access rather than cached, so the value in effect when a
     * sign-up succeeds is the one applied.
     */
    private val isSignUpInfoRemoved get() = remoteConfigs.getBoolean("is_removed_used_sign_up_info")
    /**
     * Taken once from the shared screen view model at construction; getAuthResult hands out this
     * same LiveData instead of keeping a separate copy.
     */
    private val baseUser: LiveData<UserInfo?> = baseViewModel.getUserState()
    /**
     * Backed by enabled, which onSuccess, signInWithEmail and signUp set to false before starting
     * a request.
     */
    override val isLoading get() = enabled

    override fun getAuthResult(): LiveData<UserInfo?> {
        return baseUser
    }

    private val uiState = MutableLiveData<SignInMode>()
    override fun getErrorEvent(): ErrorLiveData {
        return errorEvent
    }

    /**
     * Resolves to the stored sign-up info, loaded lazily on first read; being lazy, it is not
     * reloaded after clearSignUpInfo runs.
     */
    override val inputValidator
        get() = _localDataSource

    override val passwordValidator: TapLiveData
        get() = touchEvent
    override fun getLoginInput() = username

    override fun getProviderResult(): MutableLiveData<String> {
        return providerResult
    }

    /**
     * Receives "facebook", "phone" or "email" to name the provider that just succeeded. The
     * Facebook path uses setValue, and the email and sign-up paths post.
     */
    private val providerResult = MutableLiveData<String>()

    override fun getMessage(): ResolvableLiveData<String> {
        return _resolvableResult
    }

    /**
     * Created lazily on first use; register resolves it with the newly issued access code.
     */
    private val _resolvableResult by lazy { ResolvableLiveData<String>() }

    override fun onCleared() {
        // Disposing pending chains here keeps their callbacks from writing to LiveData after the
        // view model is gone.
        _disposables.clear()
        super.onCleared()
    }

    override fun onCancel() {

    }

    override fun signInWithGoogle() {
        getUiState().postValue(null)
    }

    override fun onSuccess(credentials: LoginResult?) {
        // A null result or missing token becomes an empty string rather than failing at this
        // point.
        val token = credentials?.accessToken?.getToken().orEmpty()
        var fbId: String? = null
        loadingEvent.postValue(true)
        setEnabled(false)
        loadingEvent.setValue(true)
        // Fetches the Facebook profile, then signs in with it. Both steps run on _ioScheduler, and
        // results arrive on the main thread, which is why the callbacks may use setValue.
        _disposables.add(userAccessUseCase.fetchFacebookInfo(credentials?.accessToken,
                accessCode)
                .flatMap {
                    fbId = it.id
                    // The avatar is built from the profile id through the Graph picture endpoint
                    // instead of being read from the profile fields.
                    val avatarUrl = "https://graph.facebook.com/${it.id}/picture?type=large"
                    val coverUrl = it.cover?.source
                    val email = it.email
                    val birthday = it.birthday
                    val firstName = it.firstName
                    val lastName = it.lastName
                    userAccessUseCase.signIn(UserProfileInput.builder()
                            .accessToken(token)
                            .avatarUrl(avatarUrl)
                            .coverPhotoUrl(coverUrl)
                            .birthday(birthday)
                            .email(email)
                            .firstName(firstName)
                            .lastName(lastName)
                            .build())
                }
                .subscribeOn(_ioScheduler)
                .observeOn(_mainScheduler)
                .subscribe({ info ->
                    loadingEvent.setValue(false)
                    // Flags the cart repository as changed once the account switch has succeeded.
                    CartRepository2.setChanged(true)
                    getProviderResult().setValue("facebook")
                }, {
                    loadingEvent.setValue(false)
                    getErrorEvent().resolve(it)
                }))
    }

    override fun onError(e: FacebookException?) {
        getErrorEvent().resolve(e)
    }

    override fun signInWithEmail(username: String, password: String) {

        // A second tap while a request is in flight returns here; the loading toggle doubles as
        // the busy flag.
        if (loadingEvent.getValue() == true) {
            return
        }
        // Phone-like input is normalized so differently typed forms of one number become the same
        // username. The normalized value also decides between "phone" and "email" when the call
        // succeeds.
        val normalized = if (username.isPhone()) username.normalizePhone() else username
        loadingEvent.setValue(true)
        setUsername(normalized)
        setEnabled(false)
        // The password reaches the use case only as its SHA-256 hash. No subscribeOn or observeOn
        // is applied here, so threading is whatever the use case returns.
        _disposables.add(userAccessUseCase.signIn(normalized, password.hashString("SHA-256"))
                .subscribe({ it ->
                    loadingEvent.setValue(false)
                    getProviderResult().postValue(if (normalized.isPhone()) "phone" else "email")
                }, {
                    loadingEvent.setValue(false)
                    getErrorEvent().resolve(it)
                }))
    }

    override fun signUp(username: String, password: String, firstName: String, lastName: String, accessCode: String) {
        if (loadingEvent.getValue() == true) {
            return
        }
        val normalized = if (username.isPhone()) username.normalizePhone() else username
        loadingEvent.setValue(true)
        setUsername(normalized)
        setEnabled(false)
        _disposables.add(userAccessUseCase.signUp(normalized, password.hashString("SHA-256"), firstName, lastName, accessCode)
                .subscribe({
                    // With the remote flag on, saved sign-up info is deleted only after sign-up
                    // succeeds, so a failed attempt keeps it.
                    if (isSignUpInfoRemoved) {
                        localDataSource.clearSignUpInfo()
                    }
                    loadingEvent.setValue(false)
                    // Attaches the access code with the discount type that register recorded for
                    // it. If the code was never seen, or its type was null, the fallback is
                    // "INVITATION".
                    userAccessUseCase.wrapWithInfo(it, PromotionInfo(accessCode, 0L, _invitationMap[accessCode]
                            ?: "INVITATION", null))
                    getProviderResult().postValue(if (normalized.isPhone()) "phone" else "email")
                }, {
                    loadingEvent.setValue(false)
                    getErrorEvent().resolve(it)
                }))
    }

    override fun register(firstName: String, lastName: String, phoneNumber: String) {
        if (loadingEvent.getValue() == true) {
            return
        }
        loadingEvent.setValue(true)
        // Clears any earlier error before the new request starts.
        getErrorEvent().resolve(null)
        _disposables.add(remoteDataSource.apolloWrapper.mutate(RequestAccessCodeMutation.builder()
                .firstName(firstName)
                .lastName(lastName)
                .phoneNumber(phoneNumber)
                .build())
                .map { it.data()?.getRequestAccessCode()!! }
                // remembers the discount type returned for each access code
                .doOnSuccess { it ->
                    _invitationMap[it.accessCode()] = it.getDiscountType()?.toString()
                }
                .map { it.accessCode()!! }
                .subscribeOn(_ioScheduler)
                .observeOn(_mainScheduler)
                .subscribe({
                    loadingEvent.setValue(false)
                    // Delivers the issued access code to the UI through the message LiveData.
                    getMessage().resolve(it)
                }, {
                    loadingEvent.setValue(false)
                    getErrorEvent().resolve(it)
                }))
    }

    override fun forgotPassword(token: String) {
        // On success this clears loading and flags the cart as changed; failures go to errorEvent.
        _disposables.add(userAccessUseCase
                .signInUpWithGoogle(token)
                .subscribe({
                    loadingEvent.setValue(false)
                    CartRepository2.setChanged(true)
                }, {
                    loadingEvent.setValue(false)
                    getErrorEvent().resolve(it)
                }))
    }

    private var enabled = true

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    /**
     * Holds the last normalized username submitted; getLoginInput returns it.
     */
    private var username: String = ""

    fun setUsername(value: String) {
        username = value
    }

    override fun getUiState(): MutableLiveData<SignInMode> = uiState
    private val accountsLiveData = MutableLiveData<List<String>>()

    private val _localDataSource by lazy { localDataSource.getSignUpInfo() }

    private val _disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    /**
     * Runs background work on the shared AsyncTask thread pool executor.
     */
    private val _ioScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }

    private val _mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    /**
     * Maps each access code to its discount type string, and either may be null. register fills it
     * and signUp reads it, so the map only holds codes requested during this view model's
     * lifetime.
     */
    private val _invitationMap by lazy { hashMapOf<String?, String?>() }

    private var accessCode: String = ""
}
