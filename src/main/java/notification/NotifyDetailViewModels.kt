/*
 * Fetches a fragment-scoped NotificationViewModel from the given factory as NotifyDetailViewModel,
 * so repeated calls return the same instance for that fragment.
 */
package notification

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class NotifyDetailViewModels {
    companion object {
        @JvmStatic
        fun provideViewModel(factory: ViewModelProvider.Factory, fragment: NotifyDetailFragment): NotifyDetailFragment.NotifyDetailViewModel {
            return ViewModelProviders.of(fragment, factory).get(NotificationViewModel::class.java)
        }
    }
}
