/*
 * Gson model of a latitude and longitude pair; either may be absent.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

class Location(
        @SerializedName("lat")
        val lat: Double? = null,
        @SerializedName("lng")
        val lng: Double? = null
)
