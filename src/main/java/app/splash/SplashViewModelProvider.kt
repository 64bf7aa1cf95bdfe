/*
 * Returns the fragment-scoped LanguagesViewModel as the SplashViewModel, so repeated calls for one
 * fragment share the same instance.
 */
package app.splash

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.languages.LanguagesViewModel

abstract class SplashViewModelProvider {

    public companion object {
        @JvmStatic
        fun create(factory: ViewModelProvider.Factory, fragment: SplashFragment): SplashFragment.SplashViewModel {
            return ViewModelProviders.of(fragment, factory).get(LanguagesViewModel::class.java)
        }
    }
}
