package app.places.model

import com.google.gson.annotations.SerializedName

/**
 * The plus code of a geocoding result: the global code and the short one with a locality.
 */
data class PlusCode(
    @SerializedName("global_code")
    val globalCode: String? = null,
    @SerializedName("compound_code")
    val compoundCode: String? = null
)
