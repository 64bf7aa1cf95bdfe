package app.signin

import account.LoginFlags
import account.SessionManager
import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.sylatra.data.type.UserProfileInput
import com.sylatra.domain.UseCaseUserAccess
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.prefs.LocalDataSource
import util.hash
import util.isValidEmail
import util.normalizeEmail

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
    private val workerScheduler by lazy { mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { sp.a_2.a() }
    private val disposables by lazy { tp.b_2() }

    override val resultEvent get() = messages

    override val errorEvent get() = error

    override val loadingEvent get() = successLiveData

    override fun onAccessToken(accessToken: AccessToken) {
        // When this check yields true no new request is started, so repeated taps cannot send a
        // second Facebook login while one is pending.
        if (loading.f() == true) return
        loading.p(true)
        error.o(null)
        disposables.c(
            useCase
                .getFacebookProfile(accessToken, email)
                .G { data ->
                    val url = "https://graph.facebook.com/${data.id}/picture?type=large"
                    useCase.loginWithFacebook(
                        UserProfileInput.builder()
                            .accessToken(accessToken.q())
                            .avatar(url)
                            .cover(data.cover?.source)
                            .birthdate(data.birthday)
                            .email(data.email)
                            .firstname(data.firstName)
                            .lastname(data.lastName)
                            .build()
                    )
                }
                .A { local.saveLastSignIn("USER_EXISTS") }
                .m0(workerScheduler)
                .X(mainScheduler)
                .j0(
                    {
                        // Both result branches clear the loading flag; otherwise a finished or
                        // failed login would leave the screen blocked.
                        loading.p(false)
                        successLiveData.p(true)
                        // Only the Facebook path records a Facebook login; the email path leaves
                        // this flag untouched.
                        LoginFlags.setFacebookUserLogin(true)
                    },
                    {
                        loading.p(false)
                        error.o(it)
                    }
                )
        )
    }

    override fun onEmailLogin(mail: String?, password: String?) {
        // Same guard as the Facebook path: an email login is not restarted while one is pending.
        if (loading.f() == true) return
        // Valid e-mail addresses are normalized; any other input is sent as typed
        val e = if (mail == null) null else if (mail.isValidEmail()) mail.normalizeEmail() else mail
        loading.p(true)
        error.o(null)
        disposables.c(
            useCase
                .loginWithEmail(e, if (password != null) password.hash("SHA-256") else null)
                .G { result ->
                    // Pass the login result on once the session has been refreshed
                    session.user().refresh().G { pp.k_2.T(result) }
                }
                .A { local.saveLastSignIn("USER_EXISTS") }
                .m0(workerScheduler)
                .X(mainScheduler)
                .j0(
                    {
                        loading.p(false)
                        successLiveData.p(true)
                    },
                    {
                        // The failure is handed to the error channel as is, after the loading flag
                        // is cleared.
                        loading.p(false)
                        error.o(it)
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.f()
    }
}
