/*
 * Declares the AndroidInjector for VerifySmsFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same fragment type.
 */
package app.di.injector;

import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment;

import dagger.android.AndroidInjector;

public interface VerifySmsFragmentSubcomponentBuilder extends AndroidInjector<VerifySmsFragment> { 
  
  public abstract class Builder extends AndroidInjector.Builder<VerifySmsFragment> {
  }
  
}
