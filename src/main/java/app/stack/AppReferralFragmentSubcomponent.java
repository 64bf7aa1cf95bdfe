/*
 * Declares an AndroidInjector for ReferralFragment members, plus the abstract Builder that creates
 * it.
 */
package app.stack;

import referral.ReferralFragment;

import dagger.android.AndroidInjector;

public interface AppReferralFragmentSubcomponent extends AndroidInjector<ReferralFragment> {
  abstract class Builder extends AndroidInjector.Builder<ReferralFragment> {
  }
}
