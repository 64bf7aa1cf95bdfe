/*
 * Gson data model of an avatar upload reply, carrying storage, file and image metadata. Every
 * field is nullable with a null default, so absent JSON keys stay null; thumbnail is untyped.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class UploadAvatarRes(
    @SerializedName("bucket")
    val bucket: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: Any? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("handle")
    val handle: String? = null,
    @SerializedName("resolution")
    val resolution: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("md5")
    val md5: String? = null
)
