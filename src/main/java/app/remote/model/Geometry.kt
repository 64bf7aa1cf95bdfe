/*
 * Gson model wrapping an optional location from a search result.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

class Geometry(
   @SerializedName("location")
   val location: Location? = null
)
