/*
 * Gets the fragment-scoped VerifySmsViewModel from the factory and returns it cast to the
 * presenter type. The cast fails when the view model lacks that interface.
 */
package app.auth.verify

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment

abstract class VerifySmsViewModels {
    companion object {
        @JvmStatic
        fun create(factory: ViewModelProvider.Factory, fragment: VerifySmsFragment): VerifySmsFragment.VerifySmsPresenter {
            return ViewModelProviders.of(fragment, factory).get(VerifySmsViewModel::class.java) as VerifySmsFragment.VerifySmsPresenter
        }
    }
}
