/*
 * Carries out the fragment's submit: it calls the repository's requestProduct, sets the shared
 * loadingSubject to true for the duration of the call, and clears the error first. On success it
 * sets loading to true so the fragment shows its success state; on failure it passes the error to
 * errorSubject.
 */
package app.productrequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.FeedbackRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import io.reactivex.disposables.Disposable

class ProductRequestViewModelImpl(
        private val errorSubject: ErrorLiveData,
        private val loadingSubject: ToggleLiveData,
        private val useCase: FeedbackRepository
) : ViewModel(), ProductRequestFragment.ProductRequestViewModel {
    override val loading by lazy { MutableLiveData<Boolean>() }
    private var subscription :Disposable? = null


    override fun submit(text: String) {
        // While a request is in flight, further submits are dropped, so repeated taps start only
        // one request.
        if (loadingSubject.value == true) {
            return
        }

        loadingSubject.setValue(true)
        errorSubject.resolve(null)
        subscription = useCase.requestProduct(text).subscribe({
            loadingSubject.setValue(false)
            handleSuccess(it)
        }, {
            loadingSubject.setValue(false)
            errorSubject.resolve(it)
        })
    }

    private fun handleSuccess(result: String) {
        loading.setValue(true)
    }

    override fun onCleared() {
        // Only the latest subscription is held, and it is disposed only if it is still active.
        subscription?.takeIf { it.isDisposed().not() }?.dispose()
    }
}
