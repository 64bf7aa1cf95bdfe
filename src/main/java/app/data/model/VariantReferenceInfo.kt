/*
 * Pairs an optional product reference with an optional variant, compared and hashed field by
 * field; null fields equal each other and hash as 0.
 */
package app.data.model

import app.model.product.ReferenceInfo

class VariantReferenceInfo(
    val reference: ReferenceInfo?,
    val value: VariantInfo?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VariantReferenceInfo
        if (reference != other.reference) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = reference?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StockReferenceInfo(reference=$reference, value=$value)"
    }
}
