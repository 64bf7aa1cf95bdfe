package app.places.model

import com.google.gson.annotations.SerializedName

/**
 * One place autocomplete prediction. Gson fills the server's keys; keyword is the text the user
 * typed for it, set on our side, so it is null in a parsed response until assigned.
 */
data class PlaceSuggestion(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("place_id")
    val placeId: String? = null,
    @SerializedName("structured_formatting")
    val structuredFormatting: StructuredFormatting? = null,
    var keyword: String? = null
)
