package app.brivinix

import android.net.Uri
import app.model2.ProductCardModel

/**
 * Query parameters are appended only for non-null deep link fields.
 */
internal fun ProductCardModel.buildDeeplink() = Uri.Builder()
    .scheme("brivinix")
    .authority("deeplink")
    .apply { deepLinkType?.code?.let { appendQueryParameter("type", it) } }
    .apply { deepLinkData?.let { appendQueryParameter("data", it) } }
    .apply { deepLinkSource?.code?.let { appendQueryParameter("source", it) } }
    .build()
