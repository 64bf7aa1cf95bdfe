/*
 * Holds a place's main and secondary text, read by Gson from JSON.
 */
package app.places.model

import com.google.gson.annotations.SerializedName

data class StructuredFormatting(
    @SerializedName("secondary_text")
    val secondaryText: String? = null,
    @SerializedName("main_text")
    val mainText: String? = null
)
