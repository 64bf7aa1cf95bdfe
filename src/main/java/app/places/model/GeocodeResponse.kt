package app.places.model

import com.google.gson.annotations.SerializedName

/**
 * Goong's answer to a forward geocode: the matching places and the request status.
 */
data class GeocodeResponse(
    @SerializedName("results")
    val results: List<ResultsItem>? = null,
    @SerializedName("status")
    val status: String? = null
)
