/*
 * Declares an AndroidInjector for UpdateFbInfoFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import ui.userinfo.UpdateFbInfoFragment;

import dagger.android.AndroidInjector;

public interface UpdateFbInfoFragmentSubcomponent extends AndroidInjector<UpdateFbInfoFragment> {
  abstract class Builder extends AndroidInjector.Builder<UpdateFbInfoFragment> {
  }
}
