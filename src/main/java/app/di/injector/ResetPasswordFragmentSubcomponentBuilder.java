/*
 * Declares the AndroidInjector for ResetPasswordFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same fragment type.
 */
package app.di.injector;

import app.resetpassword.ui.ResetPasswordFragment;

import dagger.android.AndroidInjector;

public interface ResetPasswordFragmentSubcomponentBuilder extends AndroidInjector<ResetPasswordFragment> { 
  
  public abstract class Builder extends AndroidInjector.Builder<ResetPasswordFragment> {
  }
  
}
