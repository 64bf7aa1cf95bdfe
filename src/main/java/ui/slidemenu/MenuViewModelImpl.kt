/*
 * Holds the slide menu items as LiveData; each reset publishes a new empty list, which observers
 * receive as a fresh value.
 */
package ui.slidemenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MenuViewModelImpl : ViewModel(), SlideMenuFragment.MenuViewModel {

  override val menuItems: MutableLiveData<List<Any>> by lazy {
    MutableLiveData<List<Any>>()
  }

  override fun resetMenuItems() {
    val menuItems = mutableListOf<Any>()

    this.menuItems.setValue(menuItems)
  }
}
