/*
 * Declares an AndroidInjector for PocketFragment members, plus the abstract Builder that creates
 * it.
 */
package app.stack;

import app.pocket2.PocketFragment;

import dagger.android.AndroidInjector;

public interface PocketFragmentSubcomponent extends AndroidInjector<PocketFragment> {
  abstract class Builder extends AndroidInjector.Builder<PocketFragment> {
  }
}
