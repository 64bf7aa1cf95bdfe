package app.brivinix

import android.net.Uri
import app.model2.FeaturedModel

internal fun FeaturedModel.buildShareLink() = Uri.Builder()
    .scheme("brivinix")
    .authority("deeplink")
    .apply { deepLinkType?.code?.let { appendQueryParameter("type", it) } }
    .apply { deepLinkData?.let { appendQueryParameter("data", it) } }
    .apply { deepLinkSource?.code?.let { appendQueryParameter("source", it) } }
    .build()
