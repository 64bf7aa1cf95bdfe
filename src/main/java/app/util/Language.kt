/*
 * Supported languages, each paired with its language code.
 */
package app.util

enum class Language(val code: String) {
    VI("vi"), JP("ja"), EN("en")
}
