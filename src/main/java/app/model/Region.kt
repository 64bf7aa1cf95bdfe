/*
 * Holds a region read from JSON by Gson, each field bound to the key of the same name; a key
 * absent from the JSON leaves its field null.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Region {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("isAvailable")
    var isAvailable: Boolean? = null

    @SerializedName("priority")
    var priority: Long? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("latitude")
    var latitude: Double? = null
}
