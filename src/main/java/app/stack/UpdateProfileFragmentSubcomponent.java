/*
 * Declares an AndroidInjector for UpdateProfileFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import di.provider.UpdateProfileFragment;

import dagger.android.AndroidInjector;

public interface UpdateProfileFragmentSubcomponent extends AndroidInjector<UpdateProfileFragment> {
  abstract class Builder extends AndroidInjector.Builder<UpdateProfileFragment> {
  }
}
