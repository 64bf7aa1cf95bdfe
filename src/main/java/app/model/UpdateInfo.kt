/*
 * Carries an update notice read from JSON by Gson under snake_case keys, with every field
 * optional.
 */
package app.model

import com.sylatra.data.type.UpdateAction
import com.google.gson.annotations.SerializedName

class UpdateInfo(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("ratio")
    val ratio: String? = null,
    @SerializedName("update_action")
    val updateAction: UpdateAction? = null
) {
    /**
     * Only message and updateAction decide equality and the hash, so two notices differing only in
     * imageUrl or ratio are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateInfo

        if (message != other.message) return false
        if (updateAction != other.updateAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (updateAction?.hashCode() ?: 0)
        return result
    }
}
