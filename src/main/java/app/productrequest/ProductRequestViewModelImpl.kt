package app.productrequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.FeedbackRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import tp.c_2

class ProductRequestViewModelImpl(
        private val errorSubject: ErrorLiveData,
        private val loadingSubject: ToggleLiveData,
        private val useCase: FeedbackRepository
) : ViewModel(), ProductRequestFragment.ProductRequestViewModel {
    override val loading by lazy { MutableLiveData<Boolean>() }
    private var subscription :c_2? = null


    /**
     * Ignored while a request is running, so repeat taps send only one request.
     */
    override fun submit(text: String) {
        if (loadingSubject.value == true) {
            return
        }

        loadingSubject.p(true)
        // Clears any previous error before the new attempt.
        errorSubject.o(null)
        subscription = useCase.requestProduct2(text).j0({
            loadingSubject.p(false)
            handleSuccess(it)
        }, {
            loadingSubject.p(false)
            errorSubject.o(it)
        })
    }

    /**
     * The result text is unused; only success is signalled to the fragment.
     */
    private fun handleSuccess(result: String) {
        loading.p(true)
    }

    override fun onCleared() {
        // Disposes only if still active, so a finished or disposed request is left alone.
        subscription?.takeIf { it.b().not() }?.e()
    }
}
