/*
 * Provides string helpers for phone normalization and formatting, email and phone checks, title
 * casing, date reformatting and hex hashing. formatPhoneInternational passes the string through
 * normalizePhone and then normalizeVietnamesePhone, then hands the result to libphonenumber. If
 * parsing fails, it returns the normalized string. reformatDate catches exceptions and returns
 * null, and formatPhoneInternational returns its fallback, so neither throws on bad input.
 */
package app.ext

import android.util.Patterns
import app.logging.logMessage
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale

// Strips everything but digits and prefixes the number with "+", adding the 84 country code when it is missing
fun normalizeVietnamesePhone(input: String): String {
    var phone = input.replace("[^\\+\\d]".toRegex(), "")
    // A plus sign is kept only long enough to note whether the cleaned number starts with one, and
    // is then stripped with every other non-digit.
    val isExistCountryCode = phone.startsWith("+")
    phone = phone.replace("[^\\d]".toRegex(), "")

    // Traces: "0912 345 678" and "912345678" both give "+84912345678"; "84912345678" without a
    // plus is taken as already prefixed and gains only "+"; "+1 555" gives "+1555"; an empty input
    // gives "+84".
    if (!isExistCountryCode && phone.startsWith("84").not()) {
        if (phone.startsWith("0")) {
            phone = phone.substring(1)
            phone = "+84$phone"
        } else {
            phone = "+84$phone"
        }
    } else {
        phone = "+$phone"
    }
    return phone
}

fun String.isEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * An e-mail address as the server stores it: without surrounding spaces and in lower case.
 */
fun String.normalizeEmail(): String = trim().lowercase(java.util.Locale.ROOT)

fun String.isPhone(): Boolean {
    return phoneRegex.matches(this)
}

fun String?.toTitleCase(): String? {
    if (this == null) {
        return null
    }
    val stringBuilder = StringBuilder(this)
    var isFirstLetter = true

    (0 until stringBuilder.length).forEach { i ->
        val currentChar = stringBuilder[i]

        // Space or new line then mark the next character as the first character
        if (isFirstLetter && !Character.isWhitespace(currentChar)) {
            // Character.toTitleCase is used rather than toUpperCase, and every other letter of a
            // word is lowered, so "hELLO wORLD" becomes "Hello World".
            stringBuilder.setCharAt(i, Character.toTitleCase(currentChar))
            isFirstLetter = false
        } else if (Character.isWhitespace(currentChar)) {
            isFirstLetter = true
        } else {
            stringBuilder.setCharAt(i, Character.toLowerCase(currentChar))
        }
    }

    return stringBuilder.toString()
}

fun String.reformatDate(
    inputFormat: String? = "yyyy-MM-dd'T'HH:mm:ss.SSS",
    outputFormat: String? = "dd/MM/yyyy"
): String? = try {
    // Both parsing and formatting use Locale.US, so a value in the default input pattern comes out
    // as day/month/year with ASCII digits, whatever the device locale.
    val parser = SimpleDateFormat(inputFormat, Locale.US)
    val date = parser.parse(this)
    val formatter = SimpleDateFormat(outputFormat, Locale.US)
    val output = formatter.format(date)
    output
} catch (e: Exception) {
    // Any parse failure, including a null or invalid pattern, is logged and turned into null.
    logMessage(message = e.localizedMessage)
    null
}

/**
 * type is a MessageDigest algorithm name. Each digest byte becomes two uppercase hex digits, high
 * nibble first. Masking with 0x0f keeps sign extension out, so byte 0x3C gives "3C" and byte -1
 * gives "FF".
 */
fun String.hashString(type: String): String =
    MessageDigest
        .getInstance(type)
        .digest(this.toByteArray())
        .fold(StringBuilder(), { sb, it ->
            sb.append("0123456789ABCDEF"[it.toInt().shr(4).and(0x0f)])
            sb.append("0123456789ABCDEF"[it.toInt().and(0x0f)])
        }).toString()

fun String.normalizePhone(): String {
    return normalizeVietnamesePhone(this)
}

fun String.formatPhoneInternational(): String {
    // +84 123 456 789
    val phone = this.normalizePhone()
    return try {
        // TODO: Get region by a specific setting from backend
        val phoneUtil = PhoneNumberUtil.getInstance()
        // The normalized number always begins with "+", so the country comes from the number
        // itself rather than from the region argument.
        phoneUtil.format(
            phoneUtil.parse(phone, "VI"),
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )
    } catch (e: Exception) {
        // A number libphonenumber cannot parse is returned in its normalized form.
        phone
    }

}

/**
 * The pattern accepts any number of leading pluses, an optional bracketed group of 1 to 4 digits,
 * then digits, spaces, dashes, dots or slashes. "(84) 912-345" matches, while letters or an empty
 * string do not.
 */
private val phoneRegex = "^[+]*[(]{0,1}[0-9]{1,4}[)]{0,1}[-\\s\\./0-9]*\$".toRegex(RegexOption.IGNORE_CASE)
