/*
 * Holds a named map point with its coordinates, plus two UI flags, selected and pinned. Those
 * flags are marked to stay out of JSON for Gson instances that honour @Expose.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MapLocation {

    @SerializedName("latitude")
    var latitude: Double = 0.toDouble()

    @SerializedName("longitude")
    var longitude: Double = 0.toDouble()

    @Expose(deserialize = false, serialize = false)
    var selected: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var pinned: Boolean = false

    @SerializedName("name")
    var name = ""
}
