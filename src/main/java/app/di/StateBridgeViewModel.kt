/*
 * Exposes a tab state and the user info to a tab list. setTabState posts into the state LiveData,
 * and userLiveData reads through to the wrapped screen view model.
 */
package app.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UserInfo
import app.core.base.BaseActivity.ScreenViewModel
import app.di.TabListFragment.TabListViewModel
import app.di.TabListFragment.TabType

/**
 * Implementation for [TabListViewModel]
 */
class StateBridgeViewModel(private val baseViewModel: ScreenViewModel) : ViewModel(), TabListViewModel {

    override val state = MutableLiveData<TabType>()

    override fun setTabState(state: TabType) {
        // postValue may be called from any thread; if several posts happen before the main thread
        // runs, observers get only the last.
        this.state.postValue(state)
    }

    override val userLiveData: LiveData<UserInfo>
        get() = baseViewModel.getUserState() as LiveData<UserInfo>
}
