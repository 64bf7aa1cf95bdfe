/*
 * Declares the AndroidInjector for ForgotPasswordFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for the same fragment type.
 */
package app.di.injector;

import app.forgotpassword2.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public interface ForgotPasswordFragmentSubcomponentBuilder extends AndroidInjector<ForgotPasswordFragment> { 
  
  public abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> {
  }
  
}
