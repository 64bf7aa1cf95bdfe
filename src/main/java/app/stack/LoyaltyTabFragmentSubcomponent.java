/*
 * Declares an AndroidInjector for LoyaltyTabFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.loyalty3.LoyaltyTabFragment;

import dagger.android.AndroidInjector;

public interface LoyaltyTabFragmentSubcomponent extends AndroidInjector<LoyaltyTabFragment> {
  abstract class Builder extends AndroidInjector.Builder<LoyaltyTabFragment> {
  }
}
