/*
 * Holds the source string of a Facebook profile's cover, read from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Cover {

    @SerializedName("source")
    val source: String? = null

    override fun toString(): String {
        return "Cover(source=$source)"
    }

}
