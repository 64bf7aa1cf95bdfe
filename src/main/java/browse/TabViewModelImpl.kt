/*
 * Adapts the screen view model's user state to TabViewModel, exposing that LiveData as
 * currentBoard without transforming it.
 */
package browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.base.BaseActivity
import app.model.UserInfo

class TabViewModelImpl(
        baseViewModel: BaseActivity.ScreenViewModel
) : ViewModel(), BrowseTabFragment.TabViewModel {

    override val currentBoard: LiveData<UserInfo?> = baseViewModel.getUserState()
}
