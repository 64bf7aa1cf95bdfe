package app.util

import java.util.Calendar

/**
 * Texts for calendar values shown to the user; dates use the app's day pattern (DateUtils).
 */
object CalendarTexts {

    /** The day of [date] as text, or null when there is no date. */
    fun formatDate(date: Calendar?): String? = date?.let { DateUtils.format(it.timeInMillis) }
}
