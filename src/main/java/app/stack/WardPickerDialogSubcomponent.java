/*
 * Declares an AndroidInjector for WardPickerDialog members, plus the abstract Builder that creates
 * it.
 */
package app.stack;

import address.picker.WardPickerDialog;

import dagger.android.AndroidInjector;

public interface WardPickerDialogSubcomponent extends AndroidInjector<WardPickerDialog> {
  abstract class Builder extends AndroidInjector.Builder<WardPickerDialog> {
  }
}
