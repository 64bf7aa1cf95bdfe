/*
 * Declares an AndroidInjector for HelpFragment members, plus the abstract Builder that creates it.
 */
package app.stack;

import app.factory.fragment.HelpFragment;

import dagger.android.AndroidInjector;

public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
  abstract class Builder extends AndroidInjector.Builder<HelpFragment> {
  }
}
