/*
 * Produces titles and fallback image URLs for several product and variant models. Titles use the
 * product name and add the variant name in parentheses when the product has more than one variant.
 * When there is no product, they fall back to the variant's own name. Image lookups take the first
 * thumbnail URL and try the variant before the product.
 */
package app.brivinix

import app.model2.OrderProductVariant
import app.model2.ProductCellModel
import app.model2.ProductModel
import app.model2.ProductSmallModel
import app.model2.ProductVariant

internal fun OrderProductVariant.itemTitle() =
    product?.let { p ->
        val count = p.variants?.size ?: 0
        when {
            count > 1 -> "${p.name} (${name})"
            else      -> p.name
        }
    } ?: name

/**
 * Unlike the other titles, this ignores the variant count: any non-empty variant name is appended.
 */
internal fun ProductVariant.priceLabel() =
    if (name.isNullOrEmpty()) product?.name
    else "${product?.name} (${name})"

internal fun ProductCellModel.labelTitle(): String? =
    product?.let { p ->
        when {
            (p.variants?.size ?: 0) > 1 -> "${p.name} (${name})"
            else                        -> p.name
        }
    } ?: name

internal fun ProductModel.titleWithCount(variant: ProductModel.ProductVariant?): String? =
    when {
        variants.size > 1 && variant != null -> "$name (${variant.name})"
        else -> name
    }

internal fun ProductVariant.Product.groupName() =
    thumbnails?.firstOrNull()?.fragments?.assetModel?.file?.url

/**
 * A thumbnail URL that is blank after trimming falls through to the product's thumbnail.
 */
internal fun OrderProductVariant.fallbackTitle() =
    thumbnails.firstOrNull()?.file?.url?.trim().takeIf { !it.isNullOrEmpty() }
        ?: product?.thumbnails?.firstOrNull()?.file?.url?.trim()

internal fun ProductCellModel.mainTitle() =
    thumbnails.firstOrNull()?.file?.url?.trim().takeIf { !it.isNullOrEmpty() }
        ?: product?.thumbnails?.firstOrNull()?.file?.url?.trim()

internal fun ProductModel.title() = thumbnails.firstOrNull()?.file?.url


internal fun ProductSmallModel.DefaultVariant.category() = thumbnails.firstOrNull()?.file?.url
