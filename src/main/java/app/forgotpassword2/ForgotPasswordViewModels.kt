/*
 * Looks up a view model scoped to the given fragment through the supplied factory and returns it
 * as the fragment's ForgotPasswordViewModel interface.
 */
package app.forgotpassword2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class ForgotPasswordViewModels {

    companion object {
        @JvmStatic
        fun provideViewModel(factory: ViewModelProvider.Factory,
                    fragment: ForgotPasswordFragment): ForgotPasswordFragment.ForgotPasswordViewModel {
            return ViewModelProviders.of(fragment, factory)
                    .get(ForgotPasswordViewModel::class.java)
        }
    }
    
}
