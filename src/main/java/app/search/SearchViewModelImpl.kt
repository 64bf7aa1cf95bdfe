/*
 * Backs the search window with a view model. Its visibility stream is the main presenter's
 * loadingState, it hands out the injected communicator, and it reports a first launch a single
 * time through an atomic flag.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.communicator.FragmentCommunicator
import app.trigger.TriggerLiveData
import com.sylatra.presentation.main.MainActivity
import java.util.concurrent.atomic.AtomicBoolean

class SearchViewModelImpl(
    private val fragmentCommunicator: FragmentCommunicator,
    private val trigger: TriggerLiveData,
    private val mainViewModel: MainActivity.Presenter
) : ViewModel(), SearchWindowFragment.SearchViewModel {

    override fun getSearchVisible(): LiveData<Boolean> =
        mainViewModel.loadingState

    /**
     * getAndSet returns true only on the first call for this instance and stores false, so every
     * later call returns false.
     */
    override fun consumeFirstLaunch(): Boolean = firstLaunch.getAndSet(false)

    override fun getCommunicator(): FragmentCommunicator
        = fragmentCommunicator

    private val searchQuerySupplier by lazy { MutableLiveData<Int?>() }
    private val cartVisibilitySupplier by lazy { MutableLiveData<Int?>() }

    private var firstLaunch = AtomicBoolean(true)
}
