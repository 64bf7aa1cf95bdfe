/*
 * A tab view model gives TabListChildFragment a title, plus LiveData for auth state and items that
 * the fragment observes. It also gets callbacks tied to the fragment's view creation, resume,
 * pause, view destruction and visibility.
 */
package app.fragment.base

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import eu.davidea.flexibleadapter.items.IFlexible
import app.model.UserInfo

interface TabListChildViewModel {
  @get:StringRes
  val titleRes: Int
  /**
   * A null or unauthenticated user makes the fragment hide its whole view.
   */
  val loadState: LiveData<UserInfo?>
  val emptyState: LiveData<Boolean>
  val items: LiveData<List<IFlexible<*>>>
  fun unregisterView(fragment: TabListChildFragment)
  fun onAttachView(fragment: TabListChildFragment)
  fun detachView(fragment: TabListChildFragment)
  fun onUserVisibleChanged(fragment: TabListChildFragment, isVisibleToUser: Boolean)
  fun registerView(fragment: TabListChildFragment)
}
