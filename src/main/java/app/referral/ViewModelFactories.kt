/*
 * Static helpers fetch referral ViewModels through a given factory, scoped to an activity or a
 * ReferralFragment.
 */
package app.referral

import referral.ReferralFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity

abstract class ViewModelFactories {
    companion object {

        @JvmStatic
        fun activityViewModel(factory: ViewModelProvider.Factory, activity: BaseActivity): ReferralFragment.ReferralViewModel {
            // Repeated calls for one activity return the same ContactsViewModel, which the factory
            // creates only once.
            return ViewModelProviders.of(activity, factory)[ContactsViewModel::class.java]
        }

        @JvmStatic
        fun fragmentViewModel(factory: ViewModelProvider.Factory, fragment: ReferralFragment): ReferralFragment.ReferralListener {
            // Tied to this fragment's store, so it is separate from the activity-scoped model.
            return ViewModelProviders.of(fragment, factory)[FragmentScopedViewModel::class.java]
        }
    }
}
