/*
 * Returns the first image URL of an article variant or a product variant, or null.
 */
package app.brivinix

import app.model2.ArticleVariant
import app.model2.ProductModel

internal fun ArticleVariant.title(): String? = thumbnails.firstOrNull()?.file?.url

internal fun ProductModel.ProductVariant.title(): String? =
    imageFiles.firstOrNull()?.file?.url
