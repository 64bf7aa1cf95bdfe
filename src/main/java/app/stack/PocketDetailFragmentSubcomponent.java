/*
 * Declares an AndroidInjector for PocketDetailFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.pocketdetail.PocketDetailFragment;

import dagger.android.AndroidInjector;

public interface PocketDetailFragmentSubcomponent extends AndroidInjector<PocketDetailFragment> {
  abstract class Builder extends AndroidInjector.Builder<PocketDetailFragment> {
  }
}
