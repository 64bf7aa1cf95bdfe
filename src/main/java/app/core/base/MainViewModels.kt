/*
 * Obtains the activity-scoped MainViewModel through a factory, reusing the instance across
 * configuration changes, and upcasts activities.
 */
package app.core.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class MainViewModels {

    companion object {
        @JvmStatic
        fun provideMainViewModel(
            factory: ViewModelProvider.Factory,
            activity: BaseActivity
        ): BaseActivity.ScreenViewModel =
            ViewModelProviders.of(activity, factory)[MainViewModel::class.java]

        /**
         * Plain upcast, since BaseActivity is already a FragmentActivity.
         */
        @JvmStatic
        fun toFragmentActivity(activity: BaseActivity): FragmentActivity = activity
    }
}
