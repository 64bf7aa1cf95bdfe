package app.places.model

import com.google.gson.annotations.SerializedName

/**
 * Goong's answer to a reverse geocode: the places at the coordinates and the request status.
 */
data class ReverseGeocodeResponse(
    @SerializedName("results")
    val results: List<ResultsItem>? = null,
    @SerializedName("status")
    val status: String? = null
)
