/*
 * Gson model of a search reply: a status string and an optional result list.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

class SearchResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("results")
    val results: List<SearchResult>? = null
)
