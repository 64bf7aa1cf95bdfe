/*
 * Describes one district read from JSON: its identifiers, name, availability flag, its wards as
 * Region entries, a priority and coordinates. Every field is nullable and mutable.
 */
package app.model

import com.google.gson.annotations.SerializedName

class District {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("isAvailable")
    var isAvailable: Boolean? = null

    @SerializedName("wards")
    var wards: ArrayList<Region>? = null
    @SerializedName("priority")
    var priority: Long? = null
    @SerializedName("longitude")
    var longitude: Double? = null
    @SerializedName("latitude")
    var latitude: Double? = null

}
