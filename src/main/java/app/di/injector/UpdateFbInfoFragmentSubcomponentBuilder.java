/*
 * Declares the AndroidInjector for UpdateFbInfoFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for that type.
 */
package app.di.injector;

import ui.userinfo.UpdateFbInfoFragment;

import dagger.android.AndroidInjector;

public interface UpdateFbInfoFragmentSubcomponentBuilder extends AndroidInjector<UpdateFbInfoFragment> { 
  
  public abstract class Builder extends AndroidInjector.Builder<UpdateFbInfoFragment> {
  }
  
}
