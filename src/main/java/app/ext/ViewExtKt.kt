/*
 * Adds View helpers for locale, visibility and hiding the soft keyboard. It also adds a Calendar
 * helper that chooses a string resource naming the receiver's day as today, tomorrow or its
 * weekday, measured against another calendar.
 */
package app.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.sylatra.consumer.R
import java.util.Calendar
import java.util.Locale

val View.locale: Locale
    get() = this.resources.locale

// Note: advances currentCalendar by one day when the date is not today
fun Calendar.dayOfWeekLabelRes(currentCalendar: Calendar): Int {
    val currentDay = get(Calendar.DAY_OF_MONTH)
    val currentMonth = get(Calendar.MONTH)
    val currentYear = get(Calendar.YEAR)
    // Example with currentCalendar on a Monday: a receiver on that Monday gives today, the next
    // day gives tomorrow, and that Friday gives the Friday label.
    return when {
        currentYear == currentCalendar[Calendar.YEAR] &&
                currentMonth == currentCalendar[Calendar.MONTH] &&
                currentDay == currentCalendar[Calendar.DAY_OF_MONTH] -> R.string.checkout_scheduler_day_of_week_today
        else -> {
            // This changes the caller's calendar, so a reused instance is compared one day later
            // on the next call.
            currentCalendar.add(Calendar.DATE, 1)

            when {
                currentYear == currentCalendar[Calendar.YEAR] &&
                        currentMonth == currentCalendar[Calendar.MONTH] &&
                        currentDay == currentCalendar[Calendar.DAY_OF_MONTH] -> R.string.checkout_scheduler_day_of_week_tomorrow
                else -> {
                    // The weekday label comes from the receiver, not from currentCalendar.
                    when (get(Calendar.DAY_OF_WEEK)) {
                        Calendar.MONDAY -> R.string.checkout_scheduler_day_of_week_monday
                        Calendar.TUESDAY -> R.string.checkout_scheduler_day_of_week_tuesday
                        Calendar.WEDNESDAY -> R.string.checkout_scheduler_day_of_week_wednesday
                        Calendar.THURSDAY -> R.string.checkout_scheduler_day_of_week_thursday
                        Calendar.FRIDAY -> R.string.checkout_scheduler_day_of_week_friday
                        Calendar.SATURDAY -> R.string.checkout_scheduler_day_of_week_saturday
                        Calendar.SUNDAY -> R.string.checkout_scheduler_day_of_week_sunday
                        else -> throw NotImplementedError()
                    }
                }
            }
        }
    }
}

fun View.hide() {
    // GONE takes the view out of layout, while makeInvisible keeps its space and only stops
    // drawing it.
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Hides the soft keyboard for the window this view belongs to; the safe cast skips the call if the
 * service is not an InputMethodManager.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.apply { hideSoftInputFromWindow(windowToken, 0) }
}
