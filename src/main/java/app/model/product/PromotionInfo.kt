/*
 * Holds one promotion whose constructor uppercases the code and turns a null type into
 * "INVITATION". Equality and hashing cover value, type, info and code, and ignore isNone and
 * modifiedAt.
 */
package app.model.product

import java.util.Date
import java.util.Locale

class PromotionInfo(
    code: String,
    val value: Long,
    type: String?,
    val info: String?,
    none: Boolean = false,
    val modifiedAt: Date = Date()
) {

    val code: String
    val type: String
    val isNone: Boolean

    init {
        this.code = code.uppercase(Locale.getDefault())

        val upper = type?.uppercase(Locale.getDefault())
        // A type of "none" in any letter case forces isNone to true, yet the stored type keeps its
        // original spelling; for any other type the none argument decides.
        this.isNone = if (upper == "NONE") true
        else none
        this.type = type ?: "INVITATION"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false


        val that = other as PromotionInfo?

        if (value != that!!.value) return false
        if (type != that.type) return false
        if (info != that.info) return false
        return code == that.code
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits of value into the low 32 bits, the same way Long.hashCode does.
        var result = (value xor value.ushr(32)).toInt()
        result = 31 * result + type.hashCode()
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromotionInfo(" +
            "value=$value, " +
            "type=$type, " +
            "info=$info, " +
            "code='$code')"
    }
}
