/*
 * View model that tracks the onboarding activity's visible step, exposes an error stream, and
 * reads or sets the session flag through the injected use case.
 */
package app.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.SessionFlagUseCase
import com.sylatra.presentation.activity.first.FirstActivity
import javax.inject.Inject

/**
 * [ViewModel] behind [FirstActivity].
 *
 * Implements the [FirstActivity.Navigator] contract used by the activity.
 */
class FirstViewModel @Inject constructor(private val useCase: SessionFlagUseCase) : ViewModel(),
    FirstActivity.Navigator {

    /**
     * Indicates a current visible state configured by activity
     */
    private var step = FirstStep.Languages

    private val errorLiveData: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    override fun getErrorLiveData(): LiveData<Throwable>? = errorLiveData

    override fun setState(state: FirstStep?) {
        // A null state leaves the current step unchanged.
        step = state ?: step
    }

    override fun getCurrentState() = step

    /**
     * Reports the flag as it stands; hideLoading is the only call here that sets it.
     */
    override val isFirstLaunch: Boolean
        get() = useCase.isFlagSet()

    override fun hideLoading() {
        useCase.setFlag()
    }

    override fun clearError() {
        // Observers receive null rather than a skipped update.
        errorLiveData.value = null
    }
}
