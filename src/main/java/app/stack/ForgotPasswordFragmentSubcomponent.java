/*
 * Declares an AndroidInjector for ForgotPasswordFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.forgotpassword2.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
  abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> {
  }
}
