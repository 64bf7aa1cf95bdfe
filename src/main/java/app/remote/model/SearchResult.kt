/*
 * Gson model of one search result, carrying only its geometry.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

class SearchResult(
        @SerializedName("geometry")
        val geometry: Geometry? = null
)
