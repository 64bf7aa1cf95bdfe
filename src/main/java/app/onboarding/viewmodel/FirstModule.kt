/*
 * Dagger module exposing the onboarding activity as its BaseActivity and its navigator contract as
 * the activity-scoped FirstViewModel.
 */
package app.onboarding.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity
import com.sylatra.presentation.activity.first.FirstActivity
import dagger.Module
import dagger.Provides

@Module
abstract class FirstModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideContract(activity: FirstActivity): BaseActivity {
            return activity
        }

        @JvmStatic
        @Provides
        fun provideViewModel(factory: ViewModelProvider.Factory, activity: FirstActivity): FirstActivity.Navigator {
            // Scoped to the activity, so repeated injections within it receive the same view model
            // instance.
            return ViewModelProviders.of(activity, factory)[FirstViewModel::class.java]
        }
    }
}
