/*
 * Gives an order line item a display name made from its product and variant names, plus a
 * first-thumbnail URL that prefers the variant over the product.
 */
package app.brivinix

import app.model2.OrderLineItem

internal fun OrderLineItem.displayName(): String? {
    val fragment =
        productVariant?.fragments?.orderProductVariant ?: return null

    val product = fragment.product ?: return fragment.name

    val productName = product.name
    return when {
        // The variant name is added only for products with several variants, and with one variant
        // a null product name falls back to the variant's name.
        product.variants.size > 1 ->
            "$productName (${fragment.name})"

        else -> productName
    } ?: fragment.name
}

internal fun OrderLineItem.fallbackName(): String? =
    productVariant?.fragments?.orderProductVariant
        ?.thumbnails?.firstOrNull()
        ?.file?.url
        ?: productVariant?.fragments
            ?.orderProductVariant
            ?.product
            ?.thumbnails?.firstOrNull()
            ?.file?.url
