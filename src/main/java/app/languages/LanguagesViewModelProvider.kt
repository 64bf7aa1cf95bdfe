/*
 * Gets the LanguagesViewModel for the given fragment through the factory and returns it as a
 * LanguagesViewModelApi.
 */
package app.languages

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.languages.LanguagesFragment.LanguagesViewModelApi

abstract class LanguagesViewModelProvider {

    companion object {

        @JvmStatic
        fun obtainViewModel(factory: ViewModelProvider.Factory, fragment: LanguagesFragment): LanguagesViewModelApi
            = ViewModelProviders.of(fragment, factory).get(LanguagesViewModel::class.java)
    }
}
