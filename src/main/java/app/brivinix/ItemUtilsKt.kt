/*
 * Card helpers that parse the aspect ratio, build the deeplink and give the first thumbnail URL.
 */
package app.brivinix

import android.net.Uri
import app.model2.CardModel

/**
 * Text of the form "h:w" yields w/h, so "2:3" gives 1.5. A missing ratio gives 0f.
 */
internal fun CardModel.parseRatio() = ratio?.let {
    val (h, w) = it.split(":")
    w.toFloat() / h.toFloat()
} ?: 0f

internal fun CardModel.buildDeeplink() = Uri.Builder()
    .scheme("brivinix")
    .authority("deeplink")
    .apply { deepLinkType?.code?.let { appendQueryParameter("type", it) } }
    .apply { deepLinkData?.let { appendQueryParameter("data", it) } }
    .apply { deepLinkSource?.code?.let { appendQueryParameter("source", it) } }
    .build()

internal fun CardModel.title() = thumbnails.firstOrNull()?.file?.url
