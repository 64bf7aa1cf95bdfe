/*
 * Declares an AndroidInjector for InvitationFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.profile.viewmodel.InvitationFragment;

import dagger.android.AndroidInjector;

public interface InvitationFragmentSubcomponent extends AndroidInjector<InvitationFragment> {
  abstract class Builder extends AndroidInjector.Builder<InvitationFragment> {
  }
}
