/*
 * A ViewModel with no members of its own, serving as a ReferralFragment.ReferralListener.
 */
package app.referral

import referral.ReferralFragment
import androidx.lifecycle.ViewModel

class FragmentScopedViewModel : ViewModel(), ReferralFragment.ReferralListener
