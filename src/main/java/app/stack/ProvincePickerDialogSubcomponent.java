/*
 * Declares an AndroidInjector for ProvincePickerDialog members, plus the abstract Builder that
 * creates it.
 */
package app.stack;

import address.picker.ProvincePickerDialog;

import dagger.android.AndroidInjector;

public interface ProvincePickerDialogSubcomponent extends AndroidInjector<ProvincePickerDialog> {
  abstract class Builder extends AndroidInjector.Builder<ProvincePickerDialog> {
  }
}
