/*
 * Holds the app's id, platform, version and push tokens for Gson, which reads and writes them
 * under the snake_case keys given by @SerializedName.
 */
package app.data.model

import com.sylatra.data.type.Platform
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppInfo(
    @Expose @SerializedName("app_id") val appId: String,
    @Expose @SerializedName("platform") private val platform: Platform,
    @Expose @SerializedName("app_version") val appVersion: String,
    @Expose @SerializedName("fcm_token") val fcmToken: String,
    @Expose @SerializedName("push_token") private val pushToken: String
) {

    /**
     * Requires the exact AppInfo class, then compares only appVersion, fcmToken and pushToken.
     * appId and platform are not checked, and hashCode below uses the same three fields, so equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != AppInfo::class.java) return false

        other as AppInfo

        if (appVersion != other.appVersion) return false
        if (fcmToken != other.fcmToken) return false
        if (pushToken != other.pushToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appVersion.hashCode()
        result = 31 * result + fcmToken.hashCode()
        result = 31 * result + pushToken.hashCode()
        return result
    }
}
