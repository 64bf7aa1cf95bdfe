/*
 * Provides a static upcast that returns a ReferralFragment as its ContactsFragment base type.
 */
package referral

import app.referral.ContactsFragment

abstract class ReferralHost {

    companion object {

        @JvmStatic
        fun asBaseFragment(fragment: ReferralFragment): ContactsFragment {
            return fragment
        }
    }
}
