/*
 * Wraps the PictureData of a Facebook profile picture, read from the JSON key data.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Picture {

    @SerializedName("data")
    private var data: PictureData? = null

    override fun toString(): String {
        return "Picture(data=$data)"
    }

}
