/*
 * Drives the login part of a profile screen: Facebook login callbacks, Google sign-in by token,
 * and a check of whether the stored customer's status is INITIATED. Each flow is an RxJava Single
 * whose results land in LiveData: `loading` toggles a busy state, `errorEvent` carries failures,
 * and `loginSuccess` (exposed as `renleTecFlag`) carries the status check. All subscriptions share
 * one CompositeDisposable that `onCleared` clears. Row-binding and click callbacks reach the
 * fragment only after `setView` stores it as `listener`; before that, the null-safe calls drop
 * them.
 */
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
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import com.google.common.base.Optional

class LoginViewModel constructor(
    private val remote: ApiRepository,
    private val local: LocalDataSource,
    private val useCase: UseCaseUserAccess,
    private val loading: ToggleLiveData,
    private val errorHandler: ErrorLiveData,
    baseViewModel: BaseActivity.ScreenViewModel
) : ViewModel(), YouFragment.YouViewModel {


    /**
     * Emits true only when the stored user is authenticated, has a customerId, and the queried
     * status is INITIATED; any other stored state emits false without a network call.
     */
    override fun loadUserInfo() {

        val getUserInfo = Single.fromCallable {
            val userInfo = local.userInfo
            return@fromCallable if (userInfo != null && userInfo.isAuthenticated()) {
                Optional.fromNullable(userInfo.customerId)
            } else {
                Optional.absent()
            }
        }

        val observable = getUserInfo
            .flatMap {
                if (it.isPresent()) {
                    // If the query returns null data or a node that is not AsCustomer, the cast
                    // throws, and the error reaches `reportError` instead of `loginSuccess`.
                    return@flatMap repository.query(
                        GetCustomerStatusQuery.builder().id(it.get()).build()
                    ).map { it.data()?.node() as GetCustomerStatusQuery.AsCustomer }
                        .map { it.status == CustomerStatus.INITIATED }
                }
                return@flatMap Single.just(false)
            }

        disposables.add(
            observable
                .subscribeOn(computationScheduler)
                .observeOn(ioScheduler)
                .subscribe({
                    // `setValue` is allowed here because results are observed on the main thread.
                    loginSuccess.setValue(it)
                }, { reportError(it) })
        )

    }

    /**
     * Loading is switched off in both branches, but an error is resolved only when one was
     * actually passed.
     */
    override fun onError(t: FacebookException?) {
        t?.run {
            loading.postValue(false)
            errorEvent.resolve(t)
        } ?: run {
            loading.postValue(false)
        }
    }

    override fun setView(fragment: YouFragment?) {
        listener = fragment
    }

    override fun onSuccess(result: LoginResult?) {
        // Resolving null first clears any error left from an earlier attempt.
        loading.postValue(true)
        errorEvent.resolve(null)
        // Holds the Facebook access-token string, which is sent as `accessToken` in the profile
        // input.
        val usserId = result?.accessToken?.getToken()

        var userId: String? = null
        // Chains two steps: fetch the Facebook profile, then build a UserProfileInput from it and
        // sign in.
        val signInWithFacebook = useCase.fetchFacebookInfo(
            result?.accessToken, nonce
        ).flatMap {
            userId = it.id
            val userInput = UserProfileInput.builder()
                .accessToken(usserId)
                .avatarUrl("https://graph.facebook.com/${it.id}/picture?type=large")
                .coverPhotoUrl(it.cover?.source)
                .birthday(it.birthday)
                .email(it.email)
                .firstName(it.firstName)
                .lastName(it.lastName)
                .build()
            return@flatMap useCase.signIn(userInput)
        }.subscribeOn(computationScheduler)
            .observeOn(ioScheduler)
        disposables.add(
            signInWithFacebook.subscribe({

                loading.setValue(false)
                // After a successful sign-in, CartRepository2's shared instance is flagged as
                // changed.
                CartRepository2.instance.setChanged(true)
            }, {
                loading.setValue(false)
                errorEvent.resolve(it)
            })
        )
    }

    var listener: YouFragment? = null
    private var nonce: String = ""
    private val repository by lazy { remote.apolloWrapper }
    /**
     * Work is subscribed on the AsyncTask thread pool.
     */
    private val computationScheduler by lazy {
        io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    /**
     * Results are delivered on the Android main thread, which `setValue` requires.
     */
    private val ioScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    private val disposables by lazy { CompositeDisposable() }

    private val loginSuccess by lazy { MutableLiveData<Boolean>() }

    /**
     * Returns the same LiveData instance that `loadUserInfo` writes to.
     */
    override val renleTecFlag: MutableLiveData<Boolean>
        get() = loginSuccess

    override val permissions by lazy { MutableLiveData<List<String>>() }

    /**
     * Taken once from the screen view model when this object is constructed.
     */
    override val userInfo = baseViewModel.getUserState()

    override val errorEvent: ErrorLiveData = errorHandler

    override fun onItemBound(view: View, type: Int) {

        // Only the item at position 7 (the account row) is handed to the fragment for binding.
        if (type == 7) {
            listener?.compose(view)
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

    /**
     * Disposes in-flight subscriptions so their callbacks don't run after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    override fun loginWithGoogle(token: String) {
        loading.setValue(true)
        // Unlike the Facebook path, no schedulers are applied here, so the Single runs on whatever
        // threads `signInUpWithGoogle` sets up.
        val login = useCase.signInUpWithGoogle(token)
        disposables.add(
            login.subscribe({
                loading.setValue(false)
                CartRepository2.instance.setChanged(true)
            }, {
                loading.setValue(false)
                errorEvent.resolve(it)
            })
        )
    }


}
