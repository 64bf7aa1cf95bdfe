/*
 * Dagger module for the sign-in/up activity scope. It exposes the injected activity as
 * BaseActivity and fetches the view model through the injected factory. The view model is then
 * also handed out as SignInView, so both bindings share one object per scope.
 */
package app.di.injector

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity
import app.signin2.SignInView
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity
import viewmodel.SignInUpViewModel
import dagger.Module
import dagger.Provides

@Module
internal abstract class SignInUpModules {

    companion object {

        @Provides
        @JvmStatic
        @SignInUpScope
        fun provideHost(activity: SignInUpActivity): BaseActivity = activity

        @Provides
        @JvmStatic
        @SignInUpScope
        fun provideViewModel(factory: ViewModelProvider.Factory,
                             activity: SignInUpActivity): SignInUpActivity.SignInUpViewModel {
            // The provider keeps the instance in the activity's ViewModelStore, so the factory
            // creates it only once and later calls reuse it.
            return ViewModelProviders.of(activity, factory).get(SignInUpViewModel::class.java)
        }

        @Provides
        @JvmStatic
        @SignInUpScope
        fun provideViewState(vm: SignInUpActivity.SignInUpViewModel): SignInView = vm
    }
}
