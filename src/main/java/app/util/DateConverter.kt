/*
 * Parses and formats the profile's display date with a strict SimpleDateFormat. The format is
 * built on each call in the first locale of the given resources, or in the default locale when
 * there are none. The birthday helpers chain this with DateUtils' server parsing and day
 * formatting.
 */
package app.util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts a birthday between the server's form (see DateUtils) and the form shown on the profile
 * screen, "dd/MM/yyyy" in the locale of the given resources.
 */
object DateConverter {

    private const val DISPLAY_PATTERN = "dd/MM/yyyy"

    /**
     * A new instance on every call, since a SimpleDateFormat keeps parse state and is not
     * thread-safe.
     */
    private fun displayFormat(resources: Resources?): SimpleDateFormat {
        val locale = resources?.configuration?.let { ConfigurationCompat.getLocales(it)[0] }
            ?: Locale.getDefault()
        // Strict, so a 31st of February fails instead of rolling over into March.
        return SimpleDateFormat(DISPLAY_PATTERN, locale).apply { isLenient = false }
    }

    /**
     * The date a displayed text stands for; null when the text is empty or no date.
     */
    fun parseDate(text: String?, resources: Resources?): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            // parse(String) reads from the start and ignores trailing text, so a displayed day
            // followed by extra letters still parses.
            displayFormat(resources).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    fun formatDate(date: Date?, resources: Resources?): String? =
        date?.let { displayFormat(resources).format(it) }

    /**
     * A birthday as the server sends it, in display form; null when it can't be read.
     */
    fun formatBirthday(date: String?, resources: Resources?): String? =
        formatDate(DateUtils.parseDate(date), resources)

    /**
     * A displayed birthday in the server's day form; null when the text is no date.
     */
    fun toApiDate(text: String?, resources: Resources?): String? =
        parseDate(text, resources)?.let { DateUtils.format(it.time) }
}
