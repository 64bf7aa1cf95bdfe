/*
 * Holds the image URL inside a profile picture's data object.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PictureData {

    @SerializedName("url")
    private var url: String? = null

    override fun toString(): String {
        return "Data(url=$url)"
    }

}
