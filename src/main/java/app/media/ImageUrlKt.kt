package app.media

import app.model2.ProductCardModel

/**
 * URL de la primera miniatura o null si no existe.
 */
fun ProductCardModel.imageUrlOrFallback(): String? {
    // Empty thumbnails give null without indexing, so get(0) cannot throw.
    val primary = thumbnails.takeIf { it.isNotEmpty() }?.get(0)?.file
    return primary?.url
}
