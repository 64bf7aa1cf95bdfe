package app.media

import app.model2.FeaturedModel
import app.model2.StandardModel

/**
 * Primera URL de imagen o null si no existe.
 */
fun FeaturedModel.firstImageUrl(): String? =
    if (images.isNotEmpty()) {
        // An empty list or a first image without a file both give null; later images are never
        // checked.
        images[0].file?.url
    } else null

/**
 * Primera URL de miniatura o null si no existe.
 */
fun StandardModel.firstThumbnailUrl(): String? =
    if (thumbnails.isNotEmpty()) {
        // Only the first thumbnail counts, so a fileless first entry yields null even if others
        // have files.
        thumbnails[0].file?.url
    } else null
