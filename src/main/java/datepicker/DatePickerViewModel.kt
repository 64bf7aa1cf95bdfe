/*
 * Holds the date being picked in a LiveData and rewrites it one field at a time. Each setter
 * copies the current value into a fresh default Calendar, changes one field and publishes the new
 * Date, so observers see every change. setDefaultDate writes only while nothing is set, and it
 * must run before any setter, because the setters read the current value.
 */
package datepicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date

internal class DatePickerViewModel : ViewModel(), DatePickerDialog.DateEditor {

  private val liveData: MutableLiveData<Date> by lazy {
    MutableLiveData<Date>()
  }

  override fun setDay(day: Int) {
    val calendar = Calendar.getInstance()
      .also {
        it.time = getSelectedDate().value
      }
      .apply {
        this[Calendar.DAY_OF_MONTH] = day
      }
    getSelectedDate().setValue(calendar.time)
  }

  override fun setMonth(month: Int) {
    val calendar = Calendar.getInstance()
      .also {
        it.time = getSelectedDate().value
      }
      .apply {
        this[Calendar.MONTH] = month
      }
    getSelectedDate().setValue(calendar.time)
  }

  override fun setYear(year: Int) {
    val calendar = Calendar.getInstance()
      .also {
        it.time = getSelectedDate().value
      }
      .apply {
        this[Calendar.YEAR] = year
      }
    getSelectedDate().setValue(calendar.time)
  }

  override fun setDefaultDate(date: Date) {
    if (getSelectedDate().value == null) {
      getSelectedDate().setValue(date)
    }
  }

  override fun getSelectedDate(): MutableLiveData<Date> = liveData

} // End of class DatePickerViewModel
