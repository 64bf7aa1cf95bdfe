/*
 * Holds an image's url, width and height as a Gson value object whose equality, hashing and
 * toString cover all three fields.
 */
package app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageInfo(
    @Expose @SerializedName("url") val url: String,
    @Expose @SerializedName("width") val width: Long,
    @Expose @SerializedName("height") val height: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ImageInfo::class.java) return false

        other as ImageInfo

        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Folds url, width and height in the order equals checks them, multiplying by 31 at each step,
     * so equal images always hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageInfo(url='$url', width=$width, height=$height)"
    }
}
