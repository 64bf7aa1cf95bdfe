/*
 * Static helpers return the MainActivity as a BaseActivity and fetch activity-scoped view models
 * through a given factory, cast to MainActivity interfaces.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity
import cart.CartViewModel
import com.sylatra.presentation.main.MainActivity

abstract class ViewModelFactories {
    companion object {
        @JvmStatic
        fun provideActivityView(activity: MainActivity): BaseActivity {
            return activity
        }

        @JvmStatic
        fun provideActivityViewModel(
            factory: ViewModelProvider.Factory,
            activity: MainActivity
        ): MainActivity.Callback {
            // Repeated calls for one activity get the same CartViewModel; the cast throws
            // ClassCastException if it does not implement Callback.
            return ViewModelProviders.of(activity, factory)
                .get(CartViewModel::class.java) as MainActivity.Callback
        }

        @JvmStatic
        fun provideItemViewModel(
            factory: ViewModelProvider.Factory,
            activity: MainActivity
        ): MainActivity.Presenter {
            // Same lookup for HomeViewModel, cast to Presenter.
            return ViewModelProviders.of(activity, factory)
                .get(HomeViewModel::class.java) as MainActivity.Presenter
        }
    }
}
