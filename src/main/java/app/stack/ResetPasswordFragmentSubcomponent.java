/*
 * Declares an AndroidInjector for ResetPasswordFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.resetpassword.ui.ResetPasswordFragment;

import dagger.android.AndroidInjector;

public interface ResetPasswordFragmentSubcomponent extends AndroidInjector<ResetPasswordFragment> {
  abstract class Builder extends AndroidInjector.Builder<ResetPasswordFragment> {
  }
}
