/*
 * Shows a full-screen dialog with day, month and year wheels for picking a birthday and returns
 * the confirmed date to the caller. Launcher.show packs the type and a starting date into the
 * arguments. When the view is created, the wheels are filled, the injected DateEditor is seeded
 * with that date, and its LiveData is observed. Scrolling a wheel writes one field into the
 * editor, and the resulting LiveData change calls selectDate to reposition all three wheels, so
 * the wheels follow the editor's date. Confirm sends the editor's current date through
 * resultListener and closes; cancel and outside clicks only close.
 */
package datepicker

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.aigestudio.wheelpicker.WheelPicker
import com.sylatra.consumer.R
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.ext.locale
import app.ext.reportError
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

class DatePickerDialog : BaseDialogFragment() {

  enum class DateType {
    BIRTHDAY
  }

  /**
   * The dialog drives this contract: wheel scrolls call the setters, and the dialog observes
   * getSelectedDate to redraw the wheels and reads its value on confirm.
   */
  interface DateEditor {
    fun setDay(day: Int)
    fun setMonth(month: Int)
    fun setYear(year: Int)
    fun getSelectedDate(): LiveData<Date>
    fun setDefaultDate(date: Date)
  } // End of interface DateEditor

  private class DialogConfig internal constructor() : BaseDialogBuilder(
      jClass = DatePickerDialog::class.java,
      priority = 3L,
      similarDismiss = true,
      notHide = true
    )

  companion object Launcher {
    /**
     * These are the argument keys; the type is stored by enum name and parsed back in dateType.
     */
    private const val DATE_TYPE = "TYPE"
    private const val DEFAULT_DATE = "CURRENT"

    fun show(
      activity: FragmentActivity?,
      type: DateType,
      date: Date?
    ) {
      val arguments = Bundle().apply {
        putString(DATE_TYPE, type.toString())
        // A null date is allowed; currentDate then falls back to the current time.
        putSerializable(DEFAULT_DATE, date)
      }
      DialogConfig()
        .withArguments(arguments)
        .enqueue(activity)
    }

  } // End of companion object Launcher

  @Inject
  @JvmField
  var resultListener: FragmentCommunicator? = null

  @Inject
  @JvmField
  var resultData: ErrorLiveData? = null

  @Inject
  @JvmField
  var dateEditor: DateEditor? = null

  private val typeface by lazy {
    TypefaceUtils.load(context?.assets, "fonts/Montserrat-SemiBold.ttf")
  }

  /**
   * This is null when the argument is missing or names no DateType constant; the parse failure is
   * reported, and onViewCreated then takes its else branch.
   */
  private val dateType by lazy {
    arguments?.getString(DATE_TYPE)?.run {
      try {
        DateType.valueOf(this)
      } catch (cause: Exception) {
        reportError(cause)
        null
      }
    }
  }

  /**
   * This falls back to the current time when the argument is missing or is not a Date.
   */
  private val currentDate by lazy {
    val date = arguments?.getSerializable(DEFAULT_DATE) as? Date
    date ?: Date()
  }

  /**
   * This is the first year on the year wheel. Example: a default date in 1965 gives 1965, so the
   * wheel runs from 1965 to the current year, while a default date in 1990 gives 1970.
   */
  private val firstYear by lazy {
    minOf(1970, Calendar.getInstance().also { it.time = currentDate }[Calendar.YEAR])
  }

  override fun onError(error: Throwable) {
    resultData?.resolve(error)
  }

  /**
   * Injection runs here so that resultListener, resultData and dateEditor are set before
   * onViewCreated uses them; any that stay null turn their ?. calls into no-ops.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    FragmentInjector.injectFragment(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.date_picker_dialog, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.run {
      // A click that reaches the root view without being taken by a child closes the dialog, just
      // as cancel does.
      setOnClickListener(this@DatePickerDialog::onOutsideClick)
      findViewById<TextView>(ViewIds.cancelButton)
        .setOnClickListener(this@DatePickerDialog::onCancelClick)
      findViewById<TextView>(ViewIds.confirmButton)
        .setOnClickListener(this@DatePickerDialog::onConfirmClick)
      findViewById<WheelPicker>(ViewIds.yearPicker).typeface = typeface
      findViewById<WheelPicker>(ViewIds.dayPicker).typeface = typeface
      findViewById<WheelPicker>(ViewIds.monthPicker).typeface = typeface

      val locale = resources.locale
      val calendar = Calendar.getInstance(locale)
      val textFormat = SimpleDateFormat("MMMM", locale)
      when (dateType) {
        DateType.BIRTHDAY -> {
          // Year wheel starts at 1970, or at the default date's year if earlier; onYearScrolled and
          // selectDate add and subtract the same firstYear, so all three must change together.
          // Example: with a 1970 start, position 55 is 2025.
          val years = firstYear..calendar[Calendar.YEAR]

          findViewById<WheelPicker>(ViewIds.dayPicker)
            .data = (1..31).map {
              getString(R.string.tmp_date_format_days, it.toString())
            }
          findViewById<WheelPicker>(ViewIds.monthPicker)
            .data = (0..11).map {
              // Mutates the shared calendar's day and month just to format each name; index 0..11
              // lines up with Calendar.MONTH, so the position is passed straight through.
              calendar[Calendar.DAY_OF_MONTH] = 1
              calendar[Calendar.MONTH] = it
              textFormat.format(calendar.time)
            }
          findViewById<WheelPicker>(ViewIds.yearPicker)
            .data = years.map {
              getString(R.string.tmp_date_format_years, it.toString())
            }

          // The observer pushes the editor's date into the wheels through onDateChanged.
          // setDefaultDate seeds the date only when the editor is empty, so a date already picked
          // in a surviving view model is kept.
          dateEditor?.getSelectedDate()
            ?.observe(this@DatePickerDialog, ::onDateChanged)
          dateEditor?.setDefaultDate(currentDate)

          findViewById<WheelPicker>(ViewIds.dayPicker)
            .setOnItemSelectedListener(::onDayScrolled)
          findViewById<WheelPicker>(ViewIds.monthPicker)
            .setOnItemSelectedListener(::onMonthScrolled)
          findViewById<WheelPicker>(ViewIds.yearPicker)
            .setOnItemSelectedListener(::onYearScrolled)
        }
        else -> TODO("Not Implement")
      }
    }
  }

  private fun onOutsideClick(view: View) {
    close()
  }

  private fun onCancelClick(view: View) {
    close()
  }

  /**
   * A date is sent under the fixed key only when it is non-null, but the dialog closes in either
   * case.
   */
  private fun onConfirmClick(view: View) {
    val date = dateEditor?.getSelectedDate()?.value
    if (date != null) {
      resultListener?.send("5_date_picker", date)
    }
    close()
  }

  private fun onDateChanged(date: Date) {
    selectDate(date)
  }

  /**
   * With the month wheel on February, picking 31 makes the lenient Calendar in setDay roll over to
   * 3 March in a non-leap year, and the LiveData update then moves the month and day wheels to
   * match.
   */
  private fun onDayScrolled(
    picker: WheelPicker,
    date: Any?,
    position: Int
  ) {
    // positions start at 0, days of month at 1
    dateEditor?.setDay(position + 1)
  }

  private fun onMonthScrolled(
    picker: WheelPicker,
    date: Any?,
    position: Int
  ) {
    // Month positions match Calendar.MONTH, where 0 is January, so no offset is needed.
    dateEditor?.setMonth(position)
  }

  private fun onYearScrolled(
    picker: WheelPicker,
    date: Any?,
    position: Int
  ) {
    // Example: with firstYear 1970, position 20 gives 1990.
    dateEditor?.setYear(position + firstYear)
  }

  /**
   * This is the inverse of the scroll handlers: it turns a date into the three wheel positions and
   * does nothing once the view is gone. Example: 15 March 1990 with firstYear 1970 gives day
   * position 14, month position 2 and year position 20.
   */
  private fun selectDate(date: Date) {
    view?.apply {
      val locale = resources.locale
      val calendar = Calendar.getInstance(locale).also {
        it.time = date
      }

      val day = calendar[Calendar.DAY_OF_MONTH]
      findViewById<WheelPicker>(ViewIds.dayPicker).setSelectedItemPosition(day - 1)

      val month = calendar[Calendar.MONTH]
      findViewById<WheelPicker>(ViewIds.monthPicker).setSelectedItemPosition(month)

      val year = calendar[Calendar.YEAR]
      findViewById<WheelPicker>(ViewIds.yearPicker).setSelectedItemPosition(year - firstYear)
    }
  }

  /**
   *
   * Config Window
   *
   */
  override fun onDialogCreated(
    dialog: Dialog,
    savedInstanceState: Bundle?
  ) {
    // When the window exists, this fills the screen on a transparent background, makes the status
    // bar translucent on API 21 and up, and uses SlideUpDialog for its animations.
    dialog.window?.apply {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
      }
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
      setBackgroundDrawableResource(android.R.color.transparent)
      setWindowAnimations(R.style.SlideUpDialog)
    }
  }

} // End of class DatePickerDialog
