/*
 * Returns the activity-scoped MenuViewModelImpl, so callers passing the same activity share one
 * instance that survives configuration changes.
 */
package ui.slidemenu

import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity

abstract class MenuViewModelProvider {

  internal companion object {

    @JvmStatic
    fun forActivity(activity: BaseActivity): SlideMenuFragment.MenuViewModel {
      return ViewModelProviders.of(activity)
          .get(MenuViewModelImpl::class.java)
    }
  }
}
