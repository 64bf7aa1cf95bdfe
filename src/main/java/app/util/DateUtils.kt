/*
 * Reads server date strings by trying strict US-locale patterns in order and taking the first that
 * consumes the whole text. It formats millis as yyyy-MM-dd. It also counts whole years of age and
 * whole elapsed days, all against the device clock and the default time zone.
 */
package app.util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Dates as the server sends and takes them: date-times in ISO 8601, birthdays as yyyy-MM-dd.
 */
object DateUtils {

    private const val DAY_PATTERN = "yyyy-MM-dd"

    /**
     * Tried in order; the first that reads the whole text wins.
     */
    private val PATTERNS = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        DAY_PATTERN,
        "dd/MM/yyyy"
    )

    /**
     * Null when the text is blank or in none of the known forms.
     */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        val value = text?.trim()
        if (value.isNullOrEmpty()) return null
        for (pattern in PATTERNS) {
            // Locale.US keeps digits and field names the same whatever the device language;
            // strictness rejects out-of-range fields such as month 13.
            val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            try {
                // parse with a ParsePosition returns null on failure and leaves index where it
                // stopped. Take a day followed by T, hours and minutes but no seconds: the T
                // patterns need seconds and fail, the day pattern stops after 10 of 16 characters
                // and is rejected, and the result is null.
                val position = ParsePosition(0)
                val date = format.parse(value, position)
                if (date != null && position.index == value.length) {
                    return date
                }
            } catch (ignored: IllegalArgumentException) {
                // The pattern letter is not known on this platform; the next pattern is tried.
            }
        }
        return null
    }

    /**
     * The day of millis in the server's birthday form, for example "1990-05-31".
     */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat(DAY_PATTERN, Locale.US).format(Date(millis))

    /**
     * Whole years from birthday to today: the age that the callers compare with an age policy's
     * requireAgeOver.
     */
    @JvmStatic
    fun days(birthday: Date): Int {
        // Only year, month and day are compared, so the time of day in birthday does not matter.
        val birth = Calendar.getInstance().apply { time = birthday }
        return yearsUntilNow(birth)
    }

    /**
     * Whole years from the birthday in date to today, compared by the age screen with the
     * policy's minimum age.
     */
    @JvmStatic
    fun toMillis(date: Calendar): Long = yearsUntilNow(date).toLong()

    /**
     * Whole days from date until now; 0 for a date later today or in the future.
     */
    @JvmStatic
    fun daysUntil(date: Date): Long =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time).coerceAtLeast(0L)

    /**
     * Example: born on 15 June and checked on 14 June 24 calendar years later gives 24, the same
     * month with day 14 < 15, so 23; on 15 June it stays 24. A 29 February birthday counts on 1
     * March in non-leap years, and a birth year ahead of now gives a negative count.
     */
    private fun yearsUntilNow(birth: Calendar): Int {
        val now = Calendar.getInstance()
        var years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        // The year counts only once the birthday has come round this year.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
            (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                    now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
        ) {
            years--
        }
        return years
    }
}
