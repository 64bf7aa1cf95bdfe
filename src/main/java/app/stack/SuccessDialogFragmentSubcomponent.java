/*
 * Declares an AndroidInjector for SuccessDialogFragment members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import app.success.SuccessDialogFragment;

import dagger.android.AndroidInjector;

public interface SuccessDialogFragmentSubcomponent extends AndroidInjector<SuccessDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<SuccessDialogFragment> {
  }
}
