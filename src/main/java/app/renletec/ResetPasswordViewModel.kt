/*
 * Runs a password-reset mutation and reports its outcome through shared LiveData. submit builds
 * the mutation and sends it through the Apollo wrapper on a thread-pool scheduler. It saves the
 * returned user info locally, then switches to the main thread to clear loading and publish either
 * success or the error. The loading flag and the disposable together block re-entry, and onCleared
 * disposes a request that is still running.
 */
package app.renletec

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.core.base.BaseActivity
import app.ext.hashString
import app.model.UserInfo
import app.mutation.UpdateRenleTecMutation
import app.prefs.LocalDataSource
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetPasswordViewModel(
        private val localSource: LocalDataSource,
        private val remoteSource: ApiRepository,
        private val loading: ToggleLiveData,
        private val error: ErrorLiveData,
        baseViewModel: BaseActivity.ScreenViewModel
) : ViewModel(), RenleTecViewModel {

    /**
     * Created on first access; successLiveData() returns this same instance every time, so outside
     * observers and the success callback share it.
     */
    private val successLiveData by lazy { MutableLiveData<Boolean>() }
    private val baseViewModel = baseViewModel
    private var disposable: Disposable? = null

    private val apolloClient by lazy { remoteSource.apolloWrapper }

    /**
     * The mutation and the local save both run on the AsyncTask thread pool rather than on the
     * main thread.
     */
    private val ioScheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { AndroidSchedulers.mainThread() }

    override fun successLiveData(): MutableLiveData<Boolean> {
        return successLiveData
    }

    override fun userInfoLiveData(): LiveData<UserInfo?> {
        return baseViewModel.getUserState()
    }

    override fun submit(phone: String, email: String?, pass: String?) {
        // Ignores the call while loading is true, so a double tap does not send two requests.
        if (loading.value == true) return
        // Only start a new request when no previous one is still running
        if (disposable?.isDisposed != false) {
            loading.value = true
            error.resolve(null)

            val mutation = UpdateRenleTecMutation.builder()
                    .setEmail(email ?: "")
                    .setNewPassword(pass?.hashString("SHA-256") ?: "")
                    .build()

            // If the response has no authenInfoModel, the !! throws inside map, and RxJava routes
            // that to the error callback below instead of saving anything.
            disposable = apolloClient.mutate(mutation)
                    .map { it.data()?.resetPassword()?.fragments()?.authenInfoModel()!! }
                    .map { localSource.saveUserInfo(it) }
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(
                            {
                                loading.value = false
                                successLiveData().value = true
                            }
                            , {
                        loading.value = false
                        error.resolve(it)
                    }
                    )
        }
    }

    override fun onCleared() {
        // Disposing here stops the callbacks from touching loading, error or successLiveData after
        // the ViewModel is cleared.
        disposable.let {
            if (it != null && !it.isDisposed) it.dispose()
        }
    }
}
