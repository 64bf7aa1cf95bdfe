package app.remote.model

import dm.SerializedName

/**
 * Location stays null when the "location" key is absent.
 */
class Geometry(
   @SerializedName("location")
   val location: Location? = null
)
