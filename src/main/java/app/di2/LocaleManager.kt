/*
 * Stores the chosen language code in a private SharedPreferences file and builds contexts
 * localized to a given language through the base class. Preferences are opened from the first
 * non-null context and then cached. getInstance always returns one lazily created instance.
 */
package app.di2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import localization.LocaleManagerBase

class LocaleManager : LocaleManagerBase() {

    private var preferences: SharedPreferences? = null

    private fun getPreferences(context: Context?): SharedPreferences? {
        // Returns the cached preferences. If none are cached, opens them from the context and
        // caches them, or returns null when the context is also null.
        this.preferences.also {
            if (it == null) {
                return context?.getSharedPreferences("LocaleManager", Context.MODE_PRIVATE)?.apply {
                    this@LocaleManager.preferences = this
                }
            }
            return it
        }
    }

    override fun getLanguage(context: Context?): String {
        // Falls back to "en" when nothing is stored or no preferences can be opened.
        return getPreferences(context)?.getString("PREFS_LANGUAGE", "en") ?: "en"
    }

    @SuppressLint("ApplySharedPref")
    override fun persistLanguage(context: Context?, newLanguage: String) {
        // commit writes synchronously, so the value is saved before this returns.
        getPreferences(context)?.edit()?.putString("PREFS_LANGUAGE", newLanguage)?.commit()
    }

    fun createLocalizedContext(context: Context?, newLanguage: String): Context {
        return updateLocale(context, newLanguage, false)
    }

    companion object {
        private val supportedLanguages: Array<String> = arrayOf("en", "vi", "ja")

        private val instanceHolder: Lazy<LocaleManager> = lazy { LocaleManager() }

        fun getInstance(): LocaleManager {
            return instanceHolder.value
        }
    }
}
