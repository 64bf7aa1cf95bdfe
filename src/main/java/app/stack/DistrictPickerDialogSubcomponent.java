/*
 * Declares an AndroidInjector for DistrictPickerDialog members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import address.picker.DistrictPickerDialog;

import dagger.android.AndroidInjector;

public interface DistrictPickerDialogSubcomponent extends AndroidInjector<DistrictPickerDialog> {
  abstract class Builder extends AndroidInjector.Builder<DistrictPickerDialog> {
  }
}
