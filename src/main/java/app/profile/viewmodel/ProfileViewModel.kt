/*
 * Backs the invitation form. It keeps the chosen district, sends the invitation-code request with
 * the form fields, then saves those fields locally and reports progress, success or failure
 * through LiveData. selectPlace feeds the district that submitForm reads, and onCleared disposes
 * the pending request.
 */
package app.profile.viewmodel

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.model.District
import app.mutation.RequestInvitationCodeMutation
import app.prefs.LocalDataSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileViewModel(
        private val localSource: LocalDataSource,
        private val remoteSource: ApiRepository
) : ViewModel(), InvitationFragment.InvitationViewModel {
    private var disposable: Disposable? = null

    override val selectedPlace: MutableLiveData<District> by lazy { MutableLiveData<District>() }
    override val permissionLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    override val errorLiveData: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }
    override val openSelectorLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * postValue applies the district later on the main thread, so a submitForm call right after
     * this may still read the previous selection.
     */
    override fun selectPlace(district: District?) {
        selectedPlace.postValue(district)
    }

    override fun hideLoading() {
        errorLiveData.value = null
    }

    /**
     * Does nothing unless all four fields and a selected district code are non-null. setValue is
     * used here and in the callbacks, so this must be called on the main thread.
     */
    override fun submitForm(firstName: String?, lastName: String?, email: String?, phone: String?) {
        val districtCode = selectedPlace.value?.code

        if (firstName != null && lastName != null && email != null && districtCode != null && phone != null) {
            val mutation = RequestInvitationCodeMutation.builder()
                    .districtCode(districtCode)
                    .email(email)
                    .phoneNumber(phone)
                    .firstName(firstName)
                    .lastName(lastName)
                    .build()

            errorLiveData.value = null
            // permissionLiveData stays true while the request runs and is reset to false on both
            // success and error.
            permissionLiveData.value = true
            disposable = remoteSource.apolloWrapper.mutate(mutation)
                    .flatMap { buildUpdateSingle(firstName, lastName, email, phone, it) }
                    .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        openSelectorLiveData.value = true
                        permissionLiveData.value = false
                    }, {
                        errorLiveData.value = it
                        permissionLiveData.value = false
                    })
        }
    }

    /**
     * Saves the sign-up fields only after the mutation succeeds, then passes the mutation result
     * through unchanged so the chain's value type stays T.
     */
    private fun <T> buildUpdateSingle(firstName: String, lastName: String, email: String, phone: String, data: T) =
            Single.fromCallable {
                localSource.saveSignUpInfo(firstName, lastName, email, phone)
                data
            }

    /**
     * Returns the code of the first stored district, or null when none are stored.
     */
    override val selectedDistrictCode: String?
        get() = localSource.districts().run {
            if (isNotEmpty()) this[0].code
            else null
        }

    override fun onCleared() {
        if (disposable?.isDisposed == false) disposable!!.dispose()
    }
}
