package app.profile2

import android.os.AsyncTask
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.cart.CartRepository2
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.core.base.BaseActivity
import app.ext.reportError
import app.prefs.LocalDataSource
import app.query.GetCustomerStatusQuery
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.sylatra.consumer.R
import com.sylatra.data.type.CustomerStatus
import com.sylatra.data.type.UserProfileInput
import com.sylatra.domain.UseCaseUserAccess
import pp.q_2
import tp.b_2
import vj.j_2

class LoginViewModel constructor(
    private val remote: ApiRepository,
    private val local: LocalDataSource,
    private val useCase: UseCaseUserAccess,
    private val loading: ToggleLiveData,
    private val errorHandler: ErrorLiveData,
    baseViewModel: BaseActivity.ScreenViewModel
) : ViewModel(), YouFragment.YouViewModel {


    override fun loadUserInfo() {

        val getUserInfo = q_2.n {
            val userInfo = local.getUserInfo()
            // Only an authenticated stored user yields a customer id; a missing or signed-out user
            // gives an empty optional, so the chain later emits false instead of querying.
            return@n if (userInfo != null && userInfo.isAuthenticated) {
                j_2.b(userInfo.customerId)
            } else {
                j_2.a()
            }
        }

        val observable = getUserInfo
            .m {
                // The status query runs only when a customer id is present; otherwise the result
                // falls through to a plain false.
                if (it.d()) {
                    return@m repository.query(
                        GetCustomerStatusQuery.builder().customerId(it.c()).build()
                    ).p { it.b()?.node() as GetCustomerStatusQuery.AsCustomer }
                        .p { it.status == CustomerStatus.INITIATED }
                }
                return@m q_2.o(false)
            }

        disposables.c(
            observable
                .w(computationScheduler)
                .r(ioScheduler)
                .u({
                    loginSuccess.p(it)
                }, { reportError(it) })
        )

    }

    override fun onFacebookError(t: FacebookException?) {
        t?.run {
            loading.m(false)
            errorEvent.l(t)
        } ?: run {
            loading.m(false)
        }
    }

    override fun setView(fragment: YouFragment) {
        listener = fragment
    }

    override fun onFacebookLogin(result: LoginResult?) {
        loading.m(true)
        // The previous error is cleared before a new attempt, so an error shown from an earlier
        // failure does not linger during this sign-in.
        errorEvent.l(null)
        // This is the raw Facebook token string passed to the backend; userId below is assigned
        // from the Graph profile instead and is never read here.
        val usserId = result?.accessToken?.q()

        var userId: String? = null
        val signInWithFacebook = useCase.fetchFacebookInfo(
            result?.accessToken, nonce
        ).G {
            userId = it.id
            val userInput = UserProfileInput.builder()
                .setAccessToken(usserId)
                .setAvatarUrl("https://graph.facebook.com/${it.id}/picture?type=large")
                .setCoverPhotoUrl(it.cover?.source)
                .setBirthday(it.birthday)
                .setEmail(it.email)
                .setFirstName(it.firstName)
                .setLastName(it.lastName)
                .build()
            return@G useCase.signInWithFacebook(userInput)
        }.m0(computationScheduler)
            .X(ioScheduler)
        disposables.c(
            signInWithFacebook.j0({

                loading.p(false)
                // On a successful Facebook or Google sign-in, the shared cart repository is
                // notified so its state can follow the new user.
                CartRepository2.instance.R(true)
            }, {
                loading.p(false)
                errorEvent.o(it)
            })
        )
    }

    var listener: YouFragment? = null
    private var nonce: String = ""
    private val repository by lazy { remote.getApolloWrapper() }
    private val computationScheduler by lazy {
        mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    private val ioScheduler by lazy { sp.a_2.a() }

    private val disposables by lazy { b_2() }

    private val loginSuccess by lazy { MutableLiveData<Boolean>() }

    override val renleTecFlag: MutableLiveData<Boolean>
        get() = loginSuccess

    override val permissions by lazy { MutableLiveData<List<String>>() }

    override val userInfo = baseViewModel.user

    override val errorEvent: ErrorLiveData = errorHandler

    override fun onItemBound(view: View, type: Int) {

        // Only items of type 2 are handed to the fragment for binding.
        if (type == 2) {
            listener?.bindView(view)
        }
    }

    override val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    override fun onProfileClicked() {
        listener?.onActionSelected(R.id.action_support)
    }

    override fun onHelpClicked() {
        listener?.onActionSelected(android.R.id.home)
    }

    override fun onCancel() {
    }

    override fun onCleared() {
        // Pending subscriptions are disposed when the ViewModel is cleared, so their callbacks do
        // not reach a fragment that is gone.
        disposables.f()
    }

    override fun loginWithGoogle(token: String) {
        loading.p(true)
        val login = useCase.signInWithGoogle(token)
        disposables.c(
            login.j0({
                loading.p(false)
                CartRepository2.instance.R(true)
            }, {
                loading.p(false)
                errorEvent.o(it)
            })
        )
    }


}
