/*
 * Declares an AndroidInjector for ChangeLanguageFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.language2.ChangeLanguageFragment;

import dagger.android.AndroidInjector;

public interface ChangeLanguageFragmentSubcomponent extends AndroidInjector<ChangeLanguageFragment> {
  abstract class Builder extends AndroidInjector.Builder<ChangeLanguageFragment> {
  }
}
