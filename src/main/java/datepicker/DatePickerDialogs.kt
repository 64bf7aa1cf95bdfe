/*
 * Builds the DateEditor for a DatePickerDialog as a DatePickerViewModel scoped to that dialog, so
 * the edited date lasts as long as the dialog's view model store.
 */
package datepicker

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class DatePickerDialogs {

  companion object {

    @JvmStatic
    fun createDialogViewModel(
      factory: ViewModelProvider.Factory,
      dialog: DatePickerDialog
    ): DatePickerDialog.DateEditor = ViewModelProviders.of(dialog, factory)
      .get(DatePickerViewModel::class.java)

  }

} // End of class DatePickerDialogs
