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
import tp.c_2

class ResetPasswordViewModel(
        private val remote: ApiRepository,
        private val local: LocalDataSource,
        private val error: ErrorLiveData,
        private val loading: ToggleLiveData
) : ViewModel(), ResetPasswordContract.ResetPasswordViewModelApi {

    private var disposable: c_2? = null
    override val successLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Overlapping submits are ignored while a previous request is still in flight.
     */
    override fun submitReset(newPass: String, resetToken: String) {
        if (loading.f() == true) return
        loading.p(true)
        error.o(null)
        // Only the SHA-256 hash of the new password is sent. The reset token is passed unchanged.
        val mutation = ResetPasswordMutation.builder()
                .password(newPass.hashString("SHA-256"))
                .token(resetToken)
                .build()
        // Map the response to the user info, run on the io scheduler and deliver on the main one
        disposable = remote.getApolloWrapper()
                .mutate(mutation)
                .p { it.b()?.resetPasswordByToken()?.fragments()?.authenInfoModel() }
                .w(ioScheduler)
                .r(mainScheduler)
                .u({
                    // The loading flag is cleared on both the success and error paths, so a failed
                    // request never blocks the next submit.
                    loading.p(false)
                    handleUserExists(it)
                }, {
                    loading.p(false)
                    error.o(it)
                })
    }

    /**
     * Stores the returned user info and the "USER_EXISTS" invitation code before signalling
     * success, so observers of successLiveData can read them.
     */
    private fun handleUserExists(authenInfo: AuthenInfo) {
        local.saveUserInfo(authenInfo)
        local.setInvitationCode("USER_EXISTS")
        successLiveData.p(true)
    }

    private val ioScheduler by lazy { mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { sp.a_2.a() }

    /**
     * Drops the pending request when the ViewModel is cleared so its callbacks never touch
     * LiveData afterwards. The reference is nulled even if it was already finished.
     */
    override fun onCleared() {
        val disposable = this.disposable
        if (disposable != null && !disposable.b()) {
            disposable.e()
        }
        this.disposable = null
    }

}
