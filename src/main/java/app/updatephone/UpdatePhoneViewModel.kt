package app.updatephone

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.query.CheckExistedPhoneNumberQuery
import com.sylatra.others.exception.RequestOtpException
import pp.q_2
import tp.c_2

class UpdatePhoneViewModel(
    private val remote: ApiRepository,
    private val error: ErrorLiveData,
    private val loading: ToggleLiveData
) : ViewModel(), UpdatePhoneFragment.ViewModelContract {

    override val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val ioScheduler by lazy { mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler by lazy { sp.a_2.a() }

    private var disposable: c_2? = null

    override fun updatePhone(phone: String) {
        // Skips duplicate requests while one is still running, such as from repeated taps.
        if(loading.value == true) return
        loading.setValue(true)
        // Clears the last error so a stale one is not shown again.
        error.value = null

        val query = CheckExistedPhoneNumberQuery
            .builder()
            .phoneNumber(phone)
            .build()
        disposable = remote.apolloWrapper
            .execute(query)
            .p { it.b()?.checkExistedPhoneNumber2 }
            .m {
                // A number that is not registered is turned into a RequestOtpException on the
                // error path, which makes the fragment hand it to its OTP listener.
                if (it.isExisted == false) {
                    q_2.k(RequestOtpException(
                        type = RequestOtpException.RequestOtpType.UpdatePhoneNumber,
                        phoneNumber = it.phoneNumber
                    ))
                } else {
                    q_2.o(it)
                }
            }
            .w(ioScheduler)
            .r(mainScheduler)
            .u({
                loading.setValue(false)
                // Only reached for a number that is already registered, so the fragment shows the
                // existing-account popup.
                loadingLiveData.value = it.isExisted
            }, {
                // Loading is reset on both paths so the guard above never blocks later requests.
                loading.setValue(false)
                error.value = it
            })
    }

    override fun onCleared() {
        // Drops the running request when the view model is cleared so its callbacks do not fire
        // afterwards.
        if (disposable != null) {
            if (!disposable!!.b()) disposable!!.e()
            disposable = null
        }
    }
}
