/*
 * Declares an AndroidInjector for ReferralFragment members, the same target type as
 * AppReferralFragmentSubcomponent, with its own Builder.
 */
package app.stack;

import referral.ReferralFragment;

import dagger.android.AndroidInjector;

public interface ReferralFragmentSubcomponent extends AndroidInjector<ReferralFragment> {
  abstract class Builder extends AndroidInjector.Builder<ReferralFragment> {
  }
}
