/*
 * Checks whether a phone number already belongs to an account and reports the outcome on three
 * channels: the shared `loading` toggle, the shared `error` stream, and its own `loadingLiveData`.
 * `updatePhone` runs the query on a background pool and delivers the result on the main thread. A
 * number that does not exist is turned into a `RequestOtpException`, which arrives through
 * `error`, while an existing number ends as true in `loadingLiveData`. The one in-flight request
 * is held in `disposable` and cancelled in `onCleared`.
 */
package app.updatephone

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.query.CheckExistedPhoneNumberQuery
import com.sylatra.others.exception.RequestOtpException
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class UpdatePhoneViewModel(
    private val remote: ApiRepository,
    private val error: ErrorLiveData,
    private val loading: ToggleLiveData
) : ViewModel(), UpdatePhoneFragment.ViewModelContract {

    /**
     * Holds the isExisted result of the last successful check; loading state lives in `loading`.
     */
    override val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val ioScheduler by lazy { io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    /**
     * Results are delivered on the main thread, where `setValue` on LiveData is allowed.
     */
    private val mainScheduler by lazy { io.reactivex.android.schedulers.AndroidSchedulers.mainThread() }

    private var disposable: Disposable? = null

    override fun updatePhone(phone: String) {
        // Only one request runs at a time: calls made while the shared toggle is true are ignored.
        if(loading.value == true) return
        loading.setValue(true)
        // Clears any earlier error before the new request starts.
        error.value = null

        val query = CheckExistedPhoneNumberQuery
            .builder()
            .phoneNumber(phone)
            .build()
        disposable = remote.apolloWrapper
            .query(query)
            .map { it.data()!!.checkExistedPhoneNumber2() }
            .flatMap {
                // Only an explicit false leads to the OTP error; true or null continue as success.
                if (it.isExisted() == false) {
                    Single.error(RequestOtpException(
                        type = RequestOtpException.RequestOtpType.UpdatePhoneNumber,
                        phoneNumber = it.phoneNumber()
                    ))
                } else {
                    Single.just(it)
                }
            }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // The toggle is reset on both paths before the result or error is published.
                loading.setValue(false)
                loadingLiveData.value = it.isExisted()
            }, {
                loading.setValue(false)
                error.value = it
            })
    }

    override fun onCleared() {
        // Cancels an unfinished request so its callbacks cannot write to the LiveData after the
        // model is cleared.
        if (disposable != null) {
            if (!disposable!!.isDisposed()) disposable!!.dispose()
            disposable = null
        }
    }
}
