/*
 * Declares the AndroidInjector for SignInUpFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same type.
 */
package app.di.injector;

import app.signin2.SignInUpFragment;

import dagger.android.AndroidInjector;

public interface SignInUpFragmentSubcomponentBuilder extends AndroidInjector<SignInUpFragment> { 
  
  public abstract class Builder extends AndroidInjector.Builder<SignInUpFragment> {
  }
  
}
