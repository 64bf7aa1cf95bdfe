/*
 * Runs Facebook and e-mail sign-in for the invite sign-in screen. Each entry point returns early
 * while the shared loading flag is true, then sets that flag and clears the error holder. It
 * builds an Rx chain that signs in on a background pool, records the invitation code and delivers
 * the result on the main thread. Success clears loading and posts true to the success LiveData,
 * and failure clears loading and hands the throwable to the error holder. Every subscription goes
 * into one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package app.signin

import common.FeatureFlags as LoginFlags
import app.cart.SessionRepository as SessionManager
import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.sylatra.data.type.UserProfileInput
import com.sylatra.domain.UseCaseUserAccess
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.prefs.LocalDataSource
import app.ext.hashString as hash
import app.ext.isEmail as isValidEmail
import app.ext.normalizeEmail

class LoginViewModel(
    private val error: ErrorLiveData,
    private val local: LocalDataSource,
    private val loading: ToggleLiveData,
    private val useCase: UseCaseUserAccess,
    private val session: SessionManager
) : ViewModel(), InviteSignInFragment.SignInCallbacks {

    private var email: String? = null
    private val messages by lazy { MutableLiveData<Any>() }
    private val successLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * The sign-in chains run on Rx schedulers backed by AsyncTask's shared thread pool, and their
     * results are delivered on the Android main thread.
     */
    private val workerScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    override val resultEvent get() = messages

    override val errorEvent get() = error

    override val loadingEvent get() = successLiveData

    override fun onAccessToken(accessToken: AccessToken) {
        // A second tap while a sign-in is in flight is ignored, because only the subscribe
        // callbacks reset the flag to false.
        if (loading.getValue() == true) return
        loading.setValue(true)
        error.resolve(null)
        disposables.add(
            useCase
                .fetchFacebookInfo(accessToken, email)
                .flatMap { data ->
                    val url = "https://graph.facebook.com/${data.id}/picture?type=large"
                    // The cover photo is optional, and a missing cover becomes a null URL.
                    useCase.signIn(
                        UserProfileInput.builder()
                            .accessToken(accessToken.getToken())
                            .avatarUrl(url)
                            .coverPhotoUrl(data.cover?.source)
                            .birthday(data.birthday)
                            .email(data.email)
                            .firstName(data.firstName)
                            .lastName(data.lastName)
                            .build()
                    )
                }
                .doOnNext { local.setInvitationCode("USER_EXISTS") }
                .subscribeOn(workerScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    {
                        // These callbacks run on the main thread because of observeOn, so setValue
                        // is used rather than postValue.
                        loading.setValue(false)
                        successLiveData.setValue(true)
                        // Only a successful Facebook login sets this flag, and e-mail login leaves
                        // it unchanged.
                        LoginFlags.setFacebookLoggedIn(true)
                    },
                    {
                        loading.setValue(false)
                        error.resolve(it)
                    }
                )
        )
    }

    override fun onEmailLogin(mail: String?, password: String?) {
        if (loading.getValue() == true) return
        // Valid e-mail addresses are normalized; any other input is sent as typed
        val e = if (mail == null) null else if (mail.isValidEmail()) mail.normalizeEmail() else mail
        loading.setValue(true)
        error.resolve(null)
        disposables.add(
            useCase
                .signIn(e, if (password != null) password.hash("SHA-256") else null)
                .flatMap { result ->
                    // Pass the login result on once the session has been refreshed
                    session.getSession().toObservable().flatMap { io.reactivex.Observable.just(result) }
                }
                .doOnNext { local.setInvitationCode("USER_EXISTS") }
                .subscribeOn(workerScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    {
                        loading.setValue(false)
                        successLiveData.setValue(true)
                    },
                    {
                        loading.setValue(false)
                        error.resolve(it)
                    }
                )
        )
    }

    override fun onCleared() {
        // Clearing the disposables disposes any chain still running, so its callbacks never touch
        // LiveData after the ViewModel is gone.
        disposables.clear()
    }
}
