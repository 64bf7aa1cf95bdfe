/*
 * Describes a promotion read from JSON: its code, numeric value and type string.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Promotion(
    @SerializedName("code_promo") val code: String?,
    @SerializedName("value_promo") val value: Long,
    @SerializedName("type_promo") val type: String?
)
