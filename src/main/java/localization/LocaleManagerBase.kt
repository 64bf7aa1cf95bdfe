/*
 * Builds contexts whose resources follow a chosen language, and also makes that language the JVM
 * default locale. applyLocale and wrap read the language through getLanguage, while setLocale
 * first hands it to persistLanguage; all three end in updateLocale.
 */
package localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies a language to contexts; subclasses decide where the chosen language is stored.
 */
abstract class LocaleManagerBase {

    /**
     * Read on every applyLocale and wrap call; its result goes straight into the Locale
     * constructor.
     */
    abstract fun getLanguage(context: Context?): String

    abstract fun persistLanguage(context: Context?, newLanguage: String)

    /**
     * A context using the stored language, for an activity's base context.
     */
    fun applyLocale(base: Context): Context {
        return updateLocale(base, getLanguage(base), false)
    }

    /**
     * A context using the stored language, for the application's base context.
     */
    fun wrap(base: Context): Context {
        return applyLocale(base)
    }

    /**
     * Stores the language and returns a context using it.
     */
    fun setLocale(context: Context, language: String): Context {
        return updateLocale(context, language, true)
    }

    /**
     * Makes the language the default locale and returns a context whose resources use it; with
     * persist, the language is stored first.
     */
    protected fun updateLocale(context: Context?, language: String, persist: Boolean): Context {
        // A null context fails here with IllegalArgumentException, before anything is stored or
        // changed.
        val base = requireNotNull(context) { "No context to localize" }
        // The language is stored before the locale is applied, so it stays stored even if building
        // the context fails later.
        if (persist) {
            persistLanguage(base, language)
        }
        val locale = Locale(language)
        // This changes the process-wide default, which affects formatting done with the default
        // Locale anywhere, not just the returned context.
        Locale.setDefault(locale)
        // The current configuration is copied so that only the locale differs and base's own
        // configuration is left untouched.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        // A new context is returned and base keeps its old resources, so callers must use the
        // returned context.
        return base.createConfigurationContext(configuration)
    }
}
