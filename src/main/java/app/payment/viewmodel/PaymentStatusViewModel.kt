/*
 * Loads a GetCategoryInfoQuery.AsCategory for a token through CategoryQueryRepository and exposes
 * it through the CategoryViewModel contract. loadCategory switches loadingState on and subscribes.
 * On the main thread it then hands either the result to applyResult or the error to errorState,
 * turning loadingState off in both cases. applyResult replaces the stored token with the result's
 * name, which categoryTitle reports, before publishing the result, and onCleared disposes the
 * pending subscription.
 */
package app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.CategoryQueryRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.query.GetCategoryInfoQuery
import app.payment.viewmodel.CategoryFragment.CategoryViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class PaymentStatusViewModel(
    private val useCase: CategoryQueryRepository,
    private val loadingState: ToggleLiveData,
    private val errorState: ErrorLiveData
) : ViewModel(), CategoryViewModel {

    /**
     * Holds whatever setCategoryId received, and is later overwritten by the loaded result's name.
     */
    private var paymentToken: String? = null
    private var paymentSubscription: Disposable? = null

    private val resultLiveData: MutableLiveData<GetCategoryInfoQuery.AsCategory?> by lazy {
        MutableLiveData<GetCategoryInfoQuery.AsCategory?>()
    }

    override val categoryLiveData: androidx.lifecycle.LiveData<GetCategoryInfoQuery.AsCategory?> get() = resultLiveData
    override fun setCategoryId(categoryId: String?) {
        paymentToken = categoryId
    }

    override val categoryTitle: String? get() = paymentToken

    override fun loadCategory(categoryId: String?) {
        // Ignore the request while a load is still running
        if (loadingState.value == true) return
        // A null id returns without touching loadingState or starting a query.
        categoryId?.let { token ->
            loadingState.setValue(true)
            // Only the latest subscription is kept, and the loading guard above stops a second one
            // from starting while this one runs.
            paymentSubscription = useCase.queryCategory(token)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loadingState.setValue(false)
                        applyResult(it)
                    }, {
                        loadingState.setValue(false)
                        errorState.resolve(it)
                    })
        }
    }

    private fun applyResult(result: GetCategoryInfoQuery.AsCategory) {
        // The title changes before observers are notified, so an observer reading categoryTitle
        // sees the new name.
        setCategoryId(result.getName())
        resultLiveData.setValue(result)
    }

    override fun onCleared() {
        if (paymentSubscription?.isDisposed == false) {
            paymentSubscription?.dispose()
        }
        paymentSubscription = null
    }


}
