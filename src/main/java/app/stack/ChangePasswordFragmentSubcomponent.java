/*
 * Declares an AndroidInjector for ChangePasswordFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.forgotpassword.ChangePasswordFragment;

import dagger.android.AndroidInjector;

public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
  abstract class Builder extends AndroidInjector.Builder<ChangePasswordFragment> {
  }
}
