/*
 * Describes one province read from JSON: its id, code, name, availability, nested districts, a
 * priority and coordinates. It sits at the top of a province, district and ward tree.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Province {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("isAvailable")
    var isAvailable: Boolean? = null

    @SerializedName("districts")
    var districts: ArrayList<District>? = null

    @SerializedName("priority")
    var priority: Long? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("latitude")
    var latitude: Double? = null
}
