/*
 * Stores a string key-value pair with an enabled flag. Equality and hashing compare the key, the
 * value and the flag but ignore modifiedAt, so a copy with a new timestamp still matches the
 * original.
 */
package app.model.product

import java.util.Date

class StringKeyValue(
    val key: String,
    val value: String,
    enabled: Boolean,
    val modifiedAt: Date = Date()
) {

    val isEnabled: Boolean = enabled

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false


        val that = other as StringKeyValue?

        if (key != that!!.key) return false
        return if (value != that.value) false else this.isEnabled == that.isEnabled

    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

}
