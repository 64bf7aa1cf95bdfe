/*
 * Pairs a string key with a string value; two instances are equal, and hash alike, exactly when
 * both the key and the value match.
 */
package app.model.product

class ReferenceInfo(
    val key: String,
    val value: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ReferenceInfo?

        if (key != that!!.key) return false
        return value == that.value

    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "Reference(key='$key', value='$value')"
}
