/*
 * Builds article and product labels, appending the chosen variant's name in parentheses only when
 * the product has several variants. The thumbnail lookups try the default variant before the
 * product.
 */
package app.brivinix

import app.model2.ArticleProductModel
import app.model2.ArticleVariant
import app.model2.ProductSmallModel

internal fun ArticleProductModel.labelWithCount(variant: ArticleVariant?): String? {
    // Null variants count as zero, so only the plain name is returned.
    val count = variants?.size ?: 0
    return when {
        count > 1 && variant != null -> "$name (${variant.name})"
        else                     -> name
    }
}

internal fun ArticleProductModel.titleOrFallback(): String? =
    defaultVariant.fragments.articleVariantModel.thumbnails.firstOrNull()?.file?.url
        ?: thumbnails?.firstOrNull()?.file?.url

internal fun ProductSmallModel.detailTitle(): String? =
    defaultVariant.thumbnails.firstOrNull()?.file?.url
        ?: thumbnails.firstOrNull()?.file?.url
