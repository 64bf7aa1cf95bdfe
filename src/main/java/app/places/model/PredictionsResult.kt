package app.places.model

import com.google.gson.annotations.SerializedName

/**
 * A place autocomplete answer: the predictions in server order (null when the key is absent) and
 * the status the server reported ("OK", "ZERO_RESULTS", ...).
 */
data class PredictionsResult(
    @SerializedName("predictions")
    val predictions: List<PlaceSuggestion>? = null,
    @SerializedName("status")
    val status: String? = null
)
