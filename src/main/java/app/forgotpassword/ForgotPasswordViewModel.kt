/*
 * Runs the change-password request for ChangePasswordFragment. It hashes both passwords, sends a
 * GraphQL mutation, and combines the returned authentication data with the locally stored user
 * info. Progress and failures go to the injected loading toggle and error holders. loadingState
 * becomes true only after the merged user info has been saved. One subscription is held at a time,
 * and it is disposed when the ViewModel is cleared.
 */
package app.forgotpassword

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.ext.hashString
import app.model.UserInfo
import app.model2.AuthenInfo
import app.mutation.ChangePasswordMutation
import app.prefs.LocalDataSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.apollographql.apollo.api.Response

class ForgotPasswordViewModel constructor(
    private val remote: ApiRepository,
    private val local: LocalDataSource,
    private val error: ErrorLiveData,
    private val loading: ToggleLiveData
) : ViewModel(), ChangePasswordFragment.ChangePasswordListener {

    /**
     * Only ever set to true in this class, and the fragment closes when it sees that value.
     */
    override val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Network and storage work runs on the AsyncTask thread pool. Results come back on the main
     * thread, where LiveData.setValue must be called.
     */
    private val ioScheduler: Scheduler by lazy {
        Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private val mainScheduler: Scheduler by lazy {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }

    private var disposable: Disposable? = null

    override fun onCleared() {
        disposable?.let {
            if (!it.isDisposed()) {
                it.dispose()
            }
        }
        disposable = null
    }

    override fun submitChange(oldPass: String?, newPass: String?) {
        // While a request is in flight, further submissions return at once. This keeps only one
        // subscription active, so the stored disposable is not overwritten while a request is
        // running.
        if (loading.getValue() == true) {
            return
        }
        loading.setValue(true)
        // Clears any earlier error before the new attempt.
        error.resolve(null)

        // Passwords are sent as SHA-256 hashes. A null password is sent as an empty string,
        // unhashed.
        val oldPasswordHash = oldPass?.hashString("SHA-256") ?: ""
        val newPasswordHash = newPass?.hashString("SHA-256") ?: ""
        val mutation = ChangePasswordMutation.builder()
            .setOldPassword(oldPasswordHash)
            .setNewPassword(newPasswordHash)
            .build()

        // A response without data, or without updatePassword, makes AuthenInfoMapper throw, and
        // that error arrives in the error callback.
        val authenInfoCall = remote.apolloClient.mutate(mutation)
            .map(MutationResultMapper::invoke)
            .map(AuthenInfoMapper::invoke)
        // Throws when no user info is stored, which also ends in the error callback. zip succeeds
        // only when both sources succeed.
        val userInfoCall = Single.fromCallable { local.userInfo!! }
        disposable = Single.zip(authenInfoCall, userInfoCall) { t1: AuthenInfo, t2: UserInfo -> Pair(t1, t2) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // Success
                loading.setValue(false)
                applyResult(it)
            }, {
                // Error
                loading.setValue(false)
                error.resolve(it)
            })
    }

    private fun applyResult(it: Pair<AuthenInfo, UserInfo>) {
        // The stored user info is updated with the new authentication data before success is
        // signalled.
        val userInfo = it.second.mergeWithModel(it.first)
        local.setUserInfo(userInfo)
        loadingState.setValue(true)
    }

    private object MutationResultMapper : Function1<Response<ChangePasswordMutation.Data>, ChangePasswordMutation.UpdatePassword?> {
        override fun invoke(it: Response<ChangePasswordMutation.Data>): ChangePasswordMutation.UpdatePassword? {
            return it.data()?.updatePassword
        }
    }

    private object AuthenInfoMapper : Function1<ChangePasswordMutation.UpdatePassword?, AuthenInfo> {
        override fun invoke(it: ChangePasswordMutation.UpdatePassword?): AuthenInfo {
            return it!!.fragments.authenInfoModel
        }
    }
}
