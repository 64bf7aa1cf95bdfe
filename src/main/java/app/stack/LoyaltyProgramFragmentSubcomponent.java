/*
 * Declares an AndroidInjector for LoyaltyProgramFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.loyalty2.LoyaltyProgramFragment;

import dagger.android.AndroidInjector;

public interface LoyaltyProgramFragmentSubcomponent extends AndroidInjector<LoyaltyProgramFragment> {
  abstract class Builder extends AndroidInjector.Builder<LoyaltyProgramFragment> {
  }
}
