/*
 * Exposes the locale of a Resources object, read from its configuration through currentLocale().
 */
package app.ext

import android.content.res.Resources
import java.util.Locale

val Resources.locale: Locale
    get() = this.configuration.currentLocale()
