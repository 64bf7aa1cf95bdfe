/*
 * Drives a six-cell SMS code screen: it sends a one-time code, tracks which cell has focus and
 * what each cell holds, and checks the finished code. initMessage and requestOtp send the code
 * through Firebase phone auth, or through a GraphQL mutation for ForgotPassword requests. The
 * Firebase callbacks store the verification id and resend token that later steps read. Typing
 * flows from isDigitAllowed to isInputEnabled to submitCode, which either checks the code on the
 * server or signs in with Firebase and then, for sign-up requests, runs a sign-up mutation.
 * Results reach the fragment through LiveData, and the asynchronous subscriptions are held in
 * fields so onCleared can dispose them.
 */
package app.auth.verify

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.cart.CheckoutRepository as CartUseCase
import app.communicator.FragmentCommunicator
import app.communicator.ToggleLiveData
import app.ext.normalizePhone
import app.model.UserInfo
import app.mutation.ForgotPasswordMutation
import app.mutation.UpdateProfileMutation
import app.mutation.VerifyPhoneMutation
import app.prefs.ApolloWrapper
import app.prefs.LocalDataSource
import app.address.select.SelectAddressFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Presenter for the SMS verification fragment. Each cell-editing method replaces the whole
 * six-element array in codeState instead of changing cells in place, so observers always get a new
 * array.
 */
class VerifySmsViewModel(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: ApiRepository,
    override val loadingLiveData: ToggleLiveData,
    private val communicator: FragmentCommunicator,
    private val useCase: UseCaseUserAccess,
    private val useCaseCart: CartUseCase
) : ViewModel(), VerifySmsFragment.VerifySmsPresenter {

    /**
     * Holds exactly six cells. The init block fills it, so the null checks in the input methods
     * only fail before init runs.
     */
    private val codeState by lazy {
        MutableLiveData<Array<VerifySmsFragment.InputText>>()
    }
    private val timerSeconds by lazy {
        MutableLiveData<Int>()
    }
    private val navigateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    override val successLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val errorState by lazy {
        ResolvableLiveData<Throwable>()
    }
    /**
     * Set by onCodeSent, or set to a fixed string on the ForgotPassword path. isInputEnabled and
     * submitCode refuse a code while it is null, and initMessage does nothing once it is set.
     */
    private var verificationId: String? = null
    private var isCleared = false
    private var timerDisposable: Disposable? = null
    private var verifyDisposable: Disposable? = null
    internal var resendDisposable: Disposable? = null
    private var forgotPasswordDisposable: Disposable? = null
    private var codeSendDisposable: Disposable? = null
    /**
     * Remains null until onCodeSent, so a requestOtp made before that passes null and Firebase
     * sends without a resend token.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    private val verificationLoading by lazy {
        MutableLiveData<Boolean>()
    }
    override val failureLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    private val ioScheduler: Scheduler by lazy { Schedulers.io() }
    private val mainScheduler: Scheduler by lazy { AndroidSchedulers.mainThread() }
    private val apolloClient: ApolloWrapper by lazy { remoteDataSource.apolloWrapper }

    override lateinit var refreshToken: String

    /**
     * The request that opened this screen, holding the phone number and the request type. Several
     * methods check it with isInitialized before they read it.
     */
    internal lateinit var dataError: RequestOtpException

    /**
     * Starts with six empty cells where only cell 0 is focused.
     */
    init {
        val codeDigits = Array(6) {
            VerifySmsFragment.InputText(it == 0, "")
        }
        codeState.value = codeDigits
    }

    override val finishLiveData: MutableLiveData<Boolean>
        get() = navigateLiveData

    /**
     * A failed checkout start sends the user to the cart instead.
     */
    override val promptLiveData: MutableLiveData<Boolean>
        get() = failureLiveData

    /**
     * The phone number the server confirmed for a password reset.
     */
    override val phone: String
        get() = refreshToken

    /**
     * The fragment observes the verification-loading flag under this name.
     */
    override val verifiedLiveData: MutableLiveData<Boolean>
        get() = verificationLoading

    /**
     * Called once all cells may be full. If a cell is still empty, focus moves to the first empty
     * cell and the method returns false. If no code was sent yet, it posts WrongCode and refocuses
     * cell 0. Otherwise it joins the six values, for example "1","2","3","4","5","6" becomes
     * "123456", and submits that string. A return of true means the input was consumed, not that
     * the code is correct.
     */
    override fun isInputEnabled(): Boolean {
        val states = codeState.value ?: return false
        val emptyIndex = states.indexOfFirst { it.value.isEmpty() }
        return when {
            emptyIndex >= 0 -> {
                onDigitClick(emptyIndex)
                false
            }
            // Having a verification id is not enough: dataError must also be set, because
            // submitCode branches on its type.
            verificationId == null || !::dataError.isInitialized -> {
                errorLiveData.value = VerifySmsFragment.WrongCode()
                onDigitClick(0)
                true
            }
            else -> {
                submitCode(states.joinToString("", transform = VerifySmsFragment.InputText::value))
                true
            }
        }
    }

    /**
     * Writes text into the focused cell and moves focus one cell to the right. The method submits
     * only when the typed cell was the last one and every cell is filled. For example, typing into
     * cell 2 fills it, focuses cell 3, sets isEnabled to false and returns false. Typing into cell
     * 5 while cells 0 to 4 are full returns the result of isInputEnabled.
     */
    override fun isDigitAllowed(text: String): Boolean {
        val states = codeState.value ?: return false

        // An empty text never counts as complete. The other cells are checked one by one below.
        var isComplete = text.isNotEmpty()
        var enabledIndex: Int? = null
        var isEnabled = true
        val newStates = Array(6) { i ->
            val state = states[i]
            when {
                // The typed cell stays focused only when it is cell 5, because no cell follows it.
                state.isFocused -> {
                    val typed = VerifySmsFragment.InputText(i == 5, text)
                    enabledIndex = i + 1
                    typed
                }
                // Covers the cells before the typed one and the cells after the next one. They are
                // only checked for emptiness.
                enabledIndex == null || i != enabledIndex -> {
                    if (isComplete && state.value.isEmpty()) isComplete = false
                    state
                }
                else -> {
                    // This is the cell that takes focus. Moving focus means the last cell was not
                    // the one typed, so no submission happens.
                    if (isComplete && state.value.isEmpty()) isComplete = false
                    isEnabled = false
                    VerifySmsFragment.InputText(true, state.value)
                }
            }
        }

        codeState.value = newStates

        // On its full path, isInputEnabled calls submitCode.
        return if (isComplete && isEnabled) isInputEnabled() else false
    }

    /**
     * Moves focus to index without changing any values. An index outside 0 to 5 leaves no cell
     * focused.
     */
    override fun onDigitClick(index: Int) {
        val states = codeState.value ?: return
        val newStates = Array(6) {
            states[it].let { state ->
                when {
                    state.isFocused && it != index -> VerifySmsFragment.InputText(
                        false,
                        state.value
                    )
                    !state.isFocused && it == index -> VerifySmsFragment.InputText(
                        true,
                        state.value
                    )
                    else -> state
                }
            }
        }
        codeState.value = newStates
    }

    /**
     * Handles a backspace. A focused cell with a digit is cleared and keeps focus. A focused cell
     * that is already empty passes focus to the cell on its left, and that cell keeps its digit.
     * For example, with cell 3 focused and empty, the loop reaches it at it = 2. It sets
     * focusIndex to 3, which is cell 2.
     */
    override fun onCodeInputCleared() {
        val states = codeState.value ?: return
        var focusIndex: Int? = null
        // Walks the cells from last to first, so the result is reversed back before publishing.
        val newStates = Array(6) {
            val state = states[5 - it]
            when {
                state.isFocused -> when {
                    state.value.isNotEmpty() -> VerifySmsFragment.InputText(true, "")
                    else -> {
                        focusIndex = it + 1
                        // Cell 0 is reached when it is 5. It keeps focus because it has no cell to
                        // its left, and focusIndex 6 never matches.
                        VerifySmsFragment.InputText(it == 5, "")
                    }
                }
                focusIndex != null && it == focusIndex -> VerifySmsFragment.InputText(
                    true,
                    state.value
                )
                else -> state
            }
        }
        codeState.value = newStates.reversedArray()
    }

    /**
     * Starts checkout after verification. The method returns early if loading is already shown, so
     * repeated taps do not start a second request.
     */
    override fun onKeyboardCleared() {
        if (loadingLiveData.value == true) return

        // The previous order note is read before the request starts. It is cleared only after
        // checkout succeeds, so a failed checkout keeps it.
        val prevOrderNote = localDataSource.getPrevOrderNote() ?: ""
        loadingLiveData.value = true
        errorLiveData.value = null

        codeSendDisposable = useCaseCart.createCheckout(false)
            .subscribe(
                { cartCount ->
                    loadingLiveData.value = false
                    // Passes the cart count and the saved note to the address screen launcher. The
                    // launcher is registered with the communicator before success is signalled.
                    communicator.register(SelectAddressFragment.createLauncher(cartCount, prevOrderNote))
                    localDataSource.setPrevOrderNote("")
                    successLiveData.value = true
                },
                {
                    loadingLiveData.value = false
                    // failureLiveData is also exposed as promptLiveData.
                    failureLiveData.value = true
                }
            )
    }

    override val codesLiveData: MutableLiveData<Array<VerifySmsFragment.InputText>> get() =
        codeState

    override val errorLiveData: ResolvableLiveData<Throwable> get() =
        errorState

    override val countdownLiveData: MutableLiveData<Int> get() =
        timerSeconds

    /**
     * Sends the first code only once per screen. The call is ignored while loading, after a
     * verification id exists, or when the request has no phone number.
     */
    override fun initMessage(phoneNumber: RequestOtpException?, languageCode: String) {
        val phone = phoneNumber?.phoneNumber
        if (loadingLiveData.value != true &&
            verificationId == null && phone != null && phoneNumber != null
        ) {
            this.dataError = phoneNumber
            if (phoneNumber.type == RequestOtpException.RequestOtpType.ForgotPassword) {
                // ForgotPassword codes are not sent by Firebase. A non-null id lets isInputEnabled
                // accept a full code, and submitCode sends these requests to
                // verifyCodeForgotPassword, which never reads the id.
                verificationId = "VERIFICATION_ID_FAKE"
                startResendTimer()
                return
            }
            loadingLiveData.value = true
            errorLiveData.value = null

            val auth = FirebaseAuth.getInstance()
            // Sets the language Firebase uses for the SMS it sends.
            auth.setLanguageCode(languageCode)
            // Uses a 120-second auto-retrieval timeout. The callbacks run on the AsyncTask thread
            // pool, which is why they use postValue instead of setting value.
            PhoneAuthProvider.getInstance()
                .verifyPhoneNumber(
                    phone.normalizePhone(),
                    120L,
                    TimeUnit.SECONDS,
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    PhoneVerificationCallbacks()
                )
        }
    }


    /**
     * Counts down the resend delay. The timer does not run after onCleared, and it does not
     * restart while a countdown is still running.
     */
    private fun startResendTimer() {
        if (isCleared) return
        val disposable = timerDisposable
        when (disposable != null && !disposable.isDisposed) {
            true -> return
            false -> Unit
        }
        // The interval emits immediately and then once per second, so the screen shows 30, 29, ...
        // 0. That is 31 values over 30 seconds, and the subscription disposes itself at 0.
        var countdown = 30
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    timerSeconds.value = countdown
                    if (countdown == 0) timerDisposable?.dispose() else countdown--
                },
                {
                }
            )
    }

    /**
     * Resends the code. Unlike initMessage, it does not require verificationId to be null, so it
     * works after a code was sent. It still does nothing while loading.
     */
    override fun requestOtp(phoneNumber: RequestOtpException?) {
        val phone = phoneNumber?.phoneNumber
        if (loadingLiveData.value != true &&
            phone != null && phoneNumber != null
        ) {
            this.dataError = phoneNumber
            if (phoneNumber.type == RequestOtpException.RequestOtpType.ForgotPassword) {
                sendForgotPasswordCode(phone)
                return
            }
            loadingLiveData.value = true
            errorLiveData.value = null
            // Passes the token saved by onCodeSent so Firebase treats this call as a resend.
            PhoneAuthProvider.getInstance()
                .verifyPhoneNumber(
                    phone.normalizePhone(),
                    120L,
                    TimeUnit.SECONDS,
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    PhoneVerificationCallbacks(),
                    resendToken
                )
        }
    }

    /**
     * Asks the server to resend the password-reset code. On success it sets a non-null
     * verification id and starts the resend timer, the same as initMessage does for
     * ForgotPassword.
     */
    private fun sendForgotPasswordCode(phoneNumber: String) {
        loadingLiveData.value = true
        errorLiveData.value = null

        val request = ForgotPasswordMutation.builder()
            .setPhoneOrEmail(phoneNumber)
            .setResendCode(true)
            .build()
        // If the response has no data, the !! throws inside map. The error reaches the error
        // callback and is posted to errorLiveData.
        forgotPasswordDisposable = remoteDataSource.apolloWrapper
            .mutate(request)
            .map { it.data()!! }
            .map { it.getForgotPassword() }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    loadingLiveData.value = false
                    verificationId = "VERIFICATION_ID_FAKE"
                    startResendTimer()
                },
                {
                    loadingLiveData.value = false
                    errorLiveData.value = it
                }
            )
    }

    /**
     * Saves a new phone number on the profile. The loading flag is set only if it is not already
     * on, so a caller that is already loading keeps its state.
     */
    internal fun saveRefreshToken(phoneNumber: String) {
        when (loadingLiveData.value == true) {
            true -> Unit
            false -> {
                loadingLiveData.value = true
                errorLiveData.value = null
            }
        }

        val request = UpdateProfileMutation.builder()
            .phone(phoneNumber)
            .build()

        timerDisposable = apolloClient
            .mutate(request)
            .map { it.data()!!.updateProfile() }
            .map {
                // Merges the returned auth info into the stored user, or into a new UserInfo if
                // none is stored. Then it saves both the phone number and the merged user before
                // emitting true.
                val userInfo = localDataSource.userInfo
                val model = userInfo ?: UserInfo()
                val info = model.mergeWithModel(it.fragments().authenInfoModel)
                localDataSource.setLocalPhoneNumber(phoneNumber)
                localDataSource.setUserInfo(info)
                true
            }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    loadingLiveData.value = false
                    // navigateLiveData is exposed as finishLiveData, so a successful profile
                    // update closes the screen.
                    navigateLiveData.value = it
                },
                {
                    loadingLiveData.value = false
                    errorLiveData.value = it
                }
            )
    }

    override fun onCleared() {
        // Set first, so startResendTimer and verifyEnteredCode stop working while the
        // subscriptions are being disposed.
        isCleared = true
        timerDisposable?.apply {
            if (!isDisposed) dispose()
        }
        verifyDisposable?.apply {
            if (!isDisposed) dispose()
        }
        resendDisposable?.apply {
            if (!isDisposed)  dispose()
        }
        forgotPasswordDisposable?.apply {
            if (!isDisposed) dispose()
        }
        codeSendDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    /**
     * Branches on the request type. For ForgotPassword the server checks the raw digits. For the
     * other types a Firebase credential is built from the stored verification id and the code.
     */
    private fun submitCode(verificationCode: String) {
        when (dataError.type) {
            RequestOtpException.RequestOtpType.ForgotPassword -> {
                verifyCodeForgotPassword(verificationCode)
            }

            else -> {
                val verId = verificationId ?: return
                // getCredential runs inside fromCallable, so an exception it throws becomes
                // WrongCode. Without subscribeOn, both callbacks run on the caller's thread.
                Single.fromCallable {
                    PhoneAuthProvider.getCredential(verId, verificationCode)
                }.onErrorResumeNext {
                    Single.error<PhoneAuthCredential>(VerifySmsFragment.WrongCode())
                }.subscribe({
                    verifyEnteredCode(it)
                }, {
                    errorLiveData.value = it
                })
            }
        }
    }

    /**
     * Called for typed codes and, through onVerificationCompleted, for codes Firebase detects
     * itself. A missing request, a cleared screen or a code that is not six characters posts
     * WrongCode and refocuses cell 0.
     */
    internal fun verifyEnteredCode(credential: PhoneAuthCredential) {
        val verificationCode = credential.smsCode
        val states = codeState.value
        when {
            isCleared ||
                    !::dataError.isInitialized ||
                    states == null ||
                    verificationCode == null ||
                    verificationCode.length != 6 -> {
                errorLiveData.value = VerifySmsFragment.WrongCode()
                onDigitClick(0)
            }

            // Starts a new sign-in only if no earlier verification is still running.
            // verifyCodeForgotPassword uses the same disposable field, so either path blocks the
            // other.
            verifyDisposable == null ||
                    verifyDisposable!!.isDisposed -> {
                var isUpdated = false
                // Copies the credential's digits into the cells so an auto-detected code shows on
                // screen. For example, "482913" puts "4" in cell 0 and "3" in cell 5. Each cell
                // keeps its focus flag.
                val newStates = Array(6) { index ->
                    states[index].let { state ->
                        val number = verificationCode[index].toString()
                        when {
                            state.value == number -> state
                            else -> {
                                isUpdated = true
                                VerifySmsFragment.InputText(state.isFocused, number)
                            }
                        }
                    }
                }
                when {
                    // The array is published only if at least one digit changed, which avoids a
                    // redundant emission for codes the user typed.
                    isUpdated -> codeState.value = newStates
                    else -> Unit
                }
                loadingLiveData.value = true
                errorLiveData.value = null
                // A failed sign-in becomes WrongCode. A successful one continues with
                // buildForgotPasswordSingle, whose result decides whether success is signalled.
                verifyDisposable = signInWithCredential(credential)
                    .flatMap { isSignedIn ->
                        if (isSignedIn) buildForgotPasswordSingle()
                        else Single.error<UserInfo>(VerifySmsFragment.WrongCode())
                    }
                    .doOnSuccess {
                        // Stores a fixed invitation-code value once the chain produces a user.
                        localDataSource.setInvitationCode("USER_EXISTS")
                    }
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(
                        {
                            loadingLiveData.value = false
                            successLiveData.value = true
                        },
                        {
                            loadingLiveData.value = false
                            errorLiveData.value = it
                        }
                    )
            }

            else -> {
                errorLiveData.value = VerifySmsFragment.WrongCode()
                onDigitClick(0)
            }
        }
    }

    /**
     * Checks a password-reset code with the server instead of Firebase. It uses the same guards
     * and the same in-flight rule as verifyEnteredCode.
     */
    private fun verifyCodeForgotPassword(verificationCode: String) {
        val states = codeState.value
        when {
            isCleared ||
                    !::dataError.isInitialized ||
                    states == null ||
                    verificationCode.length != 6 -> {
                errorLiveData.value = VerifySmsFragment.WrongCode()
                onDigitClick(0)
            }

            verifyDisposable == null ||
                    verifyDisposable!!.isDisposed -> {
                loadingLiveData.value = true
                errorLiveData.value = null

                // Reads the phone number from dataError with !!. This path starts only after
                // requestOtp or initMessage confirmed that number was not null.
                val request = VerifyPhoneMutation.builder()
                    .code(verificationCode)
                    .phone(dataError.phoneNumber!!)
                    .build()
                verifyDisposable = remoteDataSource.apolloWrapper
                    .mutate(request)
                    .map { it.data()!! }
                    .map {
                        it.getPhone()
                    }
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(
                        {
                            // Stored before success is posted, so the phone property is readable
                            // when observers react. Reading it earlier throws, because the field
                            // is lateinit.
                            refreshToken = it
                            loadingLiveData.value = false
                            successLiveData.value = true
                        },
                        {
                            loadingLiveData.value = false
                            errorLiveData.value = it
                        }
                    )
            }

            else -> {
                errorLiveData.value = VerifySmsFragment.WrongCode()
                onDigitClick(0)
            }
        }
    }

    /**
     * For both sign-up types, it sends the request built from dataError and stores the resulting
     * user locally before passing it on.
     */
    private fun buildForgotPasswordSingle(): Single<UserInfo> {
        return when (dataError.type) {
            RequestOtpException.RequestOtpType.ForgotPassword -> {
                // Single.never emits nothing, so on this path verifyEnteredCode neither stores the
                // invitation code nor posts success.
                Single.never<UserInfo>()
            }

            RequestOtpException.RequestOtpType.SignUpWithoutPassword,
            RequestOtpException.RequestOtpType.SignUpWithPassword -> {
                apolloClient.mutate(dataError.toRequest())
                    .map { it.data()!!.getSignUpWithPassword().getFragments().getSignUpResultModel() }
                    .map {
                        val user = UserInfo.fromDataSource(it)!!
                        localDataSource.setUserInfo(user)
                        user
                    }
            }
            else -> Single.never<UserInfo>()
        }
    }

    /**
     * Turns Firebase's Task callbacks into a Single. firstOrError keeps only the first value sent
     * through the emitter and ignores any that follow.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential): Single<Boolean> {
        // RequestOtpCallback turns an unsuccessful Task into WrongCode, and once the code is
        // confirmed for a phone number update it also saves the new number.
        return Flowable.create<Boolean>({ emitter ->
            val callback = RequestOtpCallback(emitter, this)
            FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener {
                    if (it.isSuccessful) callback(true, null)
                    else callback(false, null)
                }
                .addOnFailureListener { callback(null, it) }
        }, BackpressureStrategy.LATEST).firstOrError()
    }

    companion object {}

    /**
     * Receives Firebase phone-auth events on a background thread and updates LiveData with
     * postValue.
     */
    private inner class PhoneVerificationCallbacks :
        PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            loadingLiveData.postValue(false)
            // Moves the call to the main thread, because verifyEnteredCode sets LiveData values
            // directly.
            resendDisposable = Single.just(true)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    verifyEnteredCode(credential)
                }, {

                })
            startResendTimer()
        }

        /**
         * The resend timer starts even after a failure, so the user can ask for the code again
         * once the countdown ends.
         */
        override fun onVerificationFailed(e: FirebaseException) {
            loadingLiveData.postValue(false)
            errorLiveData.postValue(e)
            startResendTimer()
        }

        override fun onCodeSent(
            verificationId: String,
            forceResendingToken: PhoneAuthProvider.ForceResendingToken
        ) {
            // Stores the id and token that submitCode and requestOtp read later. Both values come
            // from this background thread.
            this@VerifySmsViewModel.verificationId = verificationId
            resendToken = forceResendingToken
            loadingLiveData.postValue(false)
            super.onCodeSent(verificationId, forceResendingToken)
            startResendTimer()
        }
    }
}
