/*
 * Formats numbers with one shared formatter, built lazily from the default locale, whose
 * separators are forced to '.' for decimals and ',' for grouping. The nullable variants return
 * null for null input.
 */
package app.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

val numberFormatter: NumberFormat by lazy {
    NumberFormat.getInstance().apply {
        // The symbols are replaced only for a DecimalFormat. Example: 1234567 becomes "1,234,567".
        if (this is DecimalFormat) {
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            this.decimalFormatSymbols = symbols
        }
    }
}

fun Int?.formatInteger(): String? {
    return this?.let { numberFormatter.format(it) }
}

fun Long?.formatLong(): String? {
    return this?.let { numberFormatter.format(it) }
}

fun Long.format2(): String {
    return numberFormatter.format(this)
}

fun Double?.formatDouble(): String? {
    return this?.let { numberFormatter.format(it) }
}
