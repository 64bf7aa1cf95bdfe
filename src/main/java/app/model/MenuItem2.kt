/*
 * Describes a menu entry read from JSON, with a name, a URL, a deep link, an id and child items
 * that carry only a name and a deep link.
 */
package app.model

import com.google.gson.annotations.SerializedName

class MenuItem2(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("deepLinkURL") val deepLinkUrl: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("childMenuItem") val childMenuItem: List<ChildMenuItem>
) {

    class ChildMenuItem(
        @SerializedName("name") val name: String?,
        @SerializedName("deepLinkURL") val deepLinkUrl: String?
    )

}
