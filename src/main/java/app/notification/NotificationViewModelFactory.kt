/*
 * Gets the view model through ViewModelProviders with the given factory and fragment, then casts
 * it to the fragment's view model interface.
 */
package app.notification

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class NotificationViewModelFactory {
    companion object {
        @JvmStatic
        fun createViewModel(
            factory: ViewModelProvider.Factory,
            fragment: NotificationFragment
        ): NotificationFragment.NotificationViewModel =
            ViewModelProviders.of(fragment, factory)[NotificationViewModel::class.java] as NotificationFragment.NotificationViewModel
    }
}
