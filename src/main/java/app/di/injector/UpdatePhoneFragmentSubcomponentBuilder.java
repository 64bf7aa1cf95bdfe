/*
 * Declares the AndroidInjector for UpdatePhoneFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for that type.
 */
package app.di.injector;

import app.updatephone.UpdatePhoneFragment;

import dagger.android.AndroidInjector;

public interface UpdatePhoneFragmentSubcomponentBuilder extends AndroidInjector<UpdatePhoneFragment> { 
  
  public abstract class Builder extends AndroidInjector.Builder<UpdatePhoneFragment> {
  }
  
}
