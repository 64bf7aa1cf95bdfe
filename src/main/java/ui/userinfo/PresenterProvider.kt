/*
 * Gets the fragment-scoped UserRegistrationViewModel through the given factory and returns it as
 * the fragment's Presenter; the cast throws if it does not implement Presenter.
 */
package ui.userinfo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class PresenterProvider {

    companion object {
        @JvmStatic
        fun createPresenter(factory: ViewModelProvider.Factory, fragment: UpdateFbInfoFragment): UpdateFbInfoFragment.Presenter {
            return ViewModelProviders.of(fragment, factory).get(UserRegistrationViewModel::class.java) as UpdateFbInfoFragment.Presenter
        }
    }
}
