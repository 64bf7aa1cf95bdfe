/*
 * Runs a password reset off the main thread: the new password is hashed with SHA-256 and sent with
 * the reset token as a mutation through the repository's Apollo wrapper. The shared loading toggle
 * both reports progress and blocks overlapping submits, and failures go to the shared error
 * channel. On success, the returned user info is stored locally before successLiveData is raised.
 * The one subscription is kept until onCleared disposes it.
 */
package app.resetpassword.ui

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.ext.hashString
import app.mutation.ResetPasswordMutation
import app.prefs.LocalDataSource
import app.model2.AuthenInfo
import io.reactivex.disposables.Disposable

class ResetPasswordViewModel(
        private val remote: ApiRepository,
        private val local: LocalDataSource,
        private val error: ErrorLiveData,
        private val loading: ToggleLiveData
) : ViewModel(), ResetPasswordFragment.ResetPasswordViewModelApi {

    private var disposable: Disposable? = null
    override val successLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    override fun submitReset(newPass: String, resetToken: String) {
        // Only one request runs at a time: while loading is on, further submits are dropped until
        // a callback turns it off again.
        if (loading.getValue() == true) return
        loading.setValue(true)
        error.resolve(null)
        val mutation = ResetPasswordMutation.builder()
                .setNewPassword(newPass.hashString("SHA-256"))
                .setResetToken(resetToken)
                .build()
        // Map the response to the user info, run on the io scheduler and deliver on the main one
        disposable = remote.apolloWrapper
                .mutate(mutation)
                .map { it.data()?.resetPasswordByToken()?.fragments?.authenInfoModel()!! }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    loading.setValue(false)
                    handleUserExists(it)
                }, {
                    // If the response lacks data or any link down to the user info, the !! in the
                    // mapping step throws, and that failure arrives here, which also clears
                    // loading.
                    loading.setValue(false)
                    error.resolve(it)
                })
    }

    private fun handleUserExists(authenInfo: AuthenInfo) {
        // User info is saved before successLiveData is set, so an observer reacting to true finds
        // it already stored.
        local.saveUserInfo(authenInfo)
        local.setInvitationCode("USER_EXISTS")
        successLiveData.setValue(true)
    }

    private val ioScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    override fun onCleared() {
        val disposable = this.disposable
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing stops the callbacks from touching LiveData or local storage after the
            // ViewModel is cleared.
            disposable.dispose()
        }
        this.disposable = null
    }

}
