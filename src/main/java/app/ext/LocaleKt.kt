/*
 * Returns a configuration's primary locale, from the locale list on API 24 and above, falling back
 * to the JVM default locale.
 */
package app.ext

import android.content.res.Configuration
import android.os.Build

import java.util.Locale

fun Configuration.currentLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // An empty locale list falls back to the single locale field, then to the default.
        if (locales.size() > 0) locales[0] else (locale ?: Locale.getDefault())
    } else {
        locale ?: Locale.getDefault()
    }
}
