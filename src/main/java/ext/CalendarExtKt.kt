/*
 * Picks the string resource used to label a day relative to a given today: today, tomorrow or a
 * weekday name. Days are compared by year and day of year only, so the time of day in either
 * Calendar does not matter.
 */
package ext

import com.sylatra.consumer.R
import java.util.Calendar

/**
 * The label of this day as seen from today: "today" or "tomorrow" when it is one of those, else
 * the name of its day of the week.
 */
fun Calendar.getDayOfWeekLabelRes(today: Calendar): Int {
    // Cloning leaves the caller's today unchanged, and add rolls over month and year ends, so 31
    // December gives 1 January of the next year.
    val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DATE, 1) }
    // Today is tested first, then tomorrow; only other dates fall through to the weekday names.
    return when {
        isSameDay(this, today) -> R.string.checkout_scheduler_day_of_week_today
        isSameDay(this, tomorrow) -> R.string.checkout_scheduler_day_of_week_tomorrow
        else -> when (get(Calendar.DAY_OF_WEEK)) {
            // Any day that is not Monday to Saturday lands in the else branch as Sunday.
            Calendar.MONDAY -> R.string.checkout_scheduler_day_of_week_monday
            Calendar.TUESDAY -> R.string.checkout_scheduler_day_of_week_tuesday
            Calendar.WEDNESDAY -> R.string.checkout_scheduler_day_of_week_wednesday
            Calendar.THURSDAY -> R.string.checkout_scheduler_day_of_week_thursday
            Calendar.FRIDAY -> R.string.checkout_scheduler_day_of_week_friday
            Calendar.SATURDAY -> R.string.checkout_scheduler_day_of_week_saturday
            else -> R.string.checkout_scheduler_day_of_week_sunday
        }
    }
}

/**
 * Each Calendar's fields are read in its own time zone, so two calendars in different zones can
 * disagree about the same instant.
 */
private fun isSameDay(a: Calendar, b: Calendar): Boolean =
    a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
