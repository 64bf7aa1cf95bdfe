/*
 * Backs the profile edit screen through UpdateProfileCallbacks. saveProfile uploads the image at
 * avatarUri when one is set, then sends its URL with the form fields to the user update use case,
 * setting the shared loading and error live data around the call. Reading providerLiveData maps
 * the activity's user state. Each emission that has no provider starts a server query by customer
 * id, and the result is written into local user info. Both chains run on the AsyncTask pool,
 * deliver on the main thread, and are disposed in onCleared.
 */
package di.provider

import android.net.Uri
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.core.base.BaseActivity
import app.ext.normalizePhone
import app.prefs.LocalDataSource
import app.remote.model.UploadAvatarRes
import app.uri.toFile
import app.query.GetCustomerProviderQuery
import com.sylatra.data.type.Gender
import com.sylatra.data.type.Provider
import com.sylatra.domain.UseCaseUserAccess
import di.provider.UpdateProfileFragment.UpdateProfileCallbacks
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.google.common.base.Optional
import java.io.File
import java.util.HashMap

class ProfileViewModel(
        private val baseViewModel: BaseActivity.ScreenViewModel,
        private val useCase: UseCaseUserAccess,
        private val remote: ApiRepository,
        private val local: LocalDataSource,
        private val loading: ToggleLiveData,
        private val error: ErrorLiveData
) : ViewModel(), UpdateProfileCallbacks {

    /**
     * saveSubscription holds the latest save chain. refreshSubscription holds whichever of the
     * provider query or the local write started last.
     */
    private var saveSubscription: Disposable? = null
    private var refreshSubscription: Disposable? = null

    private var imageUri: Uri? = null
    private var avatarFile: File? = null

    /**
     * Built on the first read of saveResult and returned as that same instance afterwards.
     */
    private val loadingState = lazy { MutableLiveData<Boolean>() }
    /**
     * The map function runs for each user state emission only while providerLiveData is observed,
     * so the provider refresh happens as a side effect of observing.
     */
    private val providerState = lazy {
        val source = baseViewModel.getUserState()
        Transformations.map(source) {
            onProviderChanged(it?.provider)
            it?.provider
        }
    }

    override val saveResult: MutableLiveData<Boolean>
        get() = loadingState.value

    override val providerLiveData: LiveData<Provider>
        get() = providerState.value as LiveData<Provider>

    override var photoFile: File?
        get() = avatarFile
        set(value) {
            avatarFile = value
        }

    override var avatarUri: Uri?
        get() = imageUri
        set(value) {
            imageUri = value
        }

    override fun saveProfile(firstName: String?, lastName: String?, email: String?, rawPhone: String?, gender: Gender?, address: String?) {
        // While a save is in progress, repeated calls do nothing. The flag is reset in both the
        // success and the error handler.
        if (loading.value == true) {
            return
        }

        loading.value = true
        error.value = null

        val image = avatarUri
        // Both branches give an Optional of the upload result. With no image the update receives a
        // null avatar URL; with an image it receives the upload's url.
        val uploadFlow = if (image != null) {
            val flow = Single.fromCallable { local.userInfo }
            // The part name also carries the file name into the multipart header
            val body = HashMap<String, RequestBody>()
            body["file\"; filename=\"Avatar.jpg"] = image.toFile().asRequestBody("image/jpeg".toMediaType())
            // customerId is read on the worker thread. A null id throws and reaches the error
            // handler below.
            flow.flatMap { info -> remote.uploadClient.uploadAvatar(info.customerId!!, body) }.map { OptionalWrapper(it) }
        } else {
            Single.just(Optional.absent<UploadAvatarRes>())
        }

        saveSubscription = uploadFlow.toObservable().flatMap {
            // A null phone stays null; any other phone is normalized before sending.
            useCase.updateUserInfo(firstName, lastName, email, rawPhone?.normalizePhone(), gender, it.orNull()?.url, address)
        }.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).observeOn(AndroidSchedulers.mainThread()).subscribe({
            loading.value = false
            saveResult.value = true
        }) {
            loading.value = false
            error.value = it
        }
    }

    override fun onCleared() {
        saveSubscription?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        refreshSubscription?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    private fun updateProvider(customerId: String?) {
        // Without a customer id nothing is queried, so the provider stays missing.
        customerId ?: return

        // The result passes from customer node to provider to saveProvider. Any failure along the
        // chain goes to SaveErrorLogger.
        refreshSubscription = remote.apolloWrapper
                .query(GetCustomerProviderQuery.builder().id(customerId).build())
                .map(CustomerExtractor::invoke)
                .map(ProviderExtractor::invoke)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    saveProvider(it)
                }, SaveErrorLogger)
    }

    private fun saveProvider(provider: Provider) {
        // Returns without saving when the user state has no value yet.
        val state = baseViewModel.getUserState().value ?: return

        // copy keeps every other user field and replaces only the provider. The local write runs
        // inside map, so it happens on the worker thread.
        refreshSubscription = Single.fromCallable { state.copy(provider = provider) }.map {
            local.setUserInfo(it)
            it
        }.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpConsumer::invoke, ProviderLoadErrorLogger::invoke)
    }

    // A missing provider is fetched from the server and stored
    private fun onProviderChanged(provider: Provider?) {
        if (provider == null) {
            val value = baseViewModel.getUserState().value
            updateProvider(value?.customerId)
        }
    }

}
