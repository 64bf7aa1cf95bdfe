/*
 * Replaces the PromoAutoInfo values stored under a variant id: old values are always deleted, and
 * the new list is inserted only when it is non-empty.
 */
package app.storage

import app.model.product.PromoAutoInfo

abstract class VariantValuesWriter {
    open fun replaceVariants(variantId: String, values: List<PromoAutoInfo>) {
        deleteVariants(variantId)
        if (values.isNotEmpty()) {
            insertVariants(values)
        }
    }

    protected abstract fun deleteVariants(variantId: String)
    protected abstract fun insertVariants(values: List<PromoAutoInfo>)
}
