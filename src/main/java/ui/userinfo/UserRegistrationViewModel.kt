/*
 * Saves profile fields for a newly authenticated user through an Apollo mutation and reports the
 * outcome through LiveData. saveInfo uses the shared loading toggle to block re-entry, puts the
 * user's token on the client, and runs the mutation on a thread-pool scheduler. It then pulls the
 * returned auth model, writes the merged user to local storage and stores an invitation-code
 * marker. Results arrive on the main thread, where dynamic headers are cleared on both success and
 * failure before loading is switched off.
 */
package ui.userinfo

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.ext.normalizePhone
import app.model2.AuthenInfo
import app.model.UserInfo
import io.reactivex.schedulers.Schedulers
import app.mutation.UpdateProfileMutation
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import app.prefs.LocalDataSource
import io.reactivex.disposables.Disposable
import com.apollographql.apollo.api.Response

private typealias Presenter = UpdateFbInfoFragment.Presenter

class UserRegistrationViewModel(
    private val remote: ApiRepository,
    private val loading: ToggleLiveData,
    private val local: LocalDataSource,
    private val error: ErrorLiveData,
    private val httpBuilder: ApiClient
) : ViewModel(), Presenter {

    private var disposable: Disposable? = null

    override val loginResult by lazy(LiveDataSupplier)

    private val apolloClient by lazy { remote.apolloWrapper }

    private val subscribeScheduler by lazy(ThreadPoolSupplier)

    private val observeScheduler by lazy(MainSchedulerSupplier)

    override fun saveInfo(
        data: AuthenInfo,
        userEmail: String?,
        invitationCode: String?
    ) {
        // Ignores repeat calls while a request is in flight, so only one mutation and one token
        // header are active at a time.
        if (loading.value == true) return
        loading.setValue(true)
        error.resolve(null)
        val mutation = UpdateProfileMutation.builder().email(invitationCode)
            .phone(userEmail?.normalizePhone()).build()
        // The token is set on the shared client before the call and cleared in both callbacks;
        // leaving out either clear would keep it on later requests.
        httpBuilder.setDynamicAuthToken(data.token)
        disposable = apolloClient.mutate(mutation).map(ResponseDataExtractor).map(
            UserCacheWriter(data, this)
        ).doOnSuccess {
            local.setInvitationCode("USER_EXISTS")
        }.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe({
            httpBuilder.clearDynamicHeaders()
            loading.setValue(false)
            // Emits true only after the cache write and the marker step have both completed
            // without error.
            loginResult.setValue(true)
        }, {
            httpBuilder.clearDynamicHeaders()
            loading.setValue(false)
            error.resolve(it)
        })
    }

    private object LiveDataSupplier : () -> MutableLiveData<Boolean> {
        override fun invoke() = MutableLiveData<Boolean>()
    }

    private object ThreadPoolSupplier : () -> Scheduler {
        override fun invoke() = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private object MainSchedulerSupplier : () -> Scheduler {
        override fun invoke() = AndroidSchedulers.mainThread()
    }

    private object ResponseDataExtractor :
        (Response<UpdateProfileMutation.Data>) -> AuthenInfo? {
        override fun invoke(response: Response<UpdateProfileMutation.Data>) =
            response.data()?.updateProfile?.fragments?.authenInfoModel
    }

    private class UserCacheWriter(
        private val info: AuthenInfo,
        private val viewModel: UserRegistrationViewModel
    ) : (AuthenInfo) -> Boolean {
        override fun invoke(response: AuthenInfo): Boolean {
            // Merges the server's model with the original auth info; a null result clears the
            // stored user instead of keeping the previous one.
            val u = UserInfo.fromPriorityModels(response, info)
            if (u != null) viewModel.local.setUserInfo(u) else viewModel.local.clearUserInfo()
            // Returns true on both branches, so the chain emits one success value either way.
            return true
        }
    }

}
