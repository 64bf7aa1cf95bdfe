/*
 * Holds one place result parsed by Gson, each property mapped from its snake_case JSON key.
 */
package app.places.model

import app.remote.model.Geometry
import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so a key absent from the JSON leaves its property null; types
 * and addressComponents keep untyped elements.
 */
data class ResultsItem(
    @SerializedName("reference")
    val reference: String? = null,
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @SerializedName("types")
    val types: List<Any>? = null,
    @SerializedName("geometry")
    val geometry: Geometry? = null,
    @SerializedName("address_components")
    val addressComponents: List<Any>? = null,
    @SerializedName("plus_code")
    val plusCode: PlusCode? = null,
    @SerializedName("place_id")
    val placeId: String? = null
)
