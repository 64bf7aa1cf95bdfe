/*
 * Carries one notification entry: its ids, creation time, status and event data. The event data
 * comes either in the list form from NotificationModel or in the detail form from
 * GetNotificationDetailsQuery. Every constructor parameter defaults to null, so any subset can be
 * supplied, and sequence is kept outside value equality.
 */
package app.data.model

import app.model2.NotificationModel
import app.query.GetNotificationDetailsQuery
import com.sylatra.data.type.NotificationStatus
import com.google.gson.annotations.SerializedName

class NewsInfoSecond(

    @SerializedName("id")
    val id : String? = null,

    @SerializedName("messageId")
    var messageId : String? = null,

    @SerializedName("createdAt")
    val createdAt : String? = null,

    @SerializedName("notificationStatus")
    val notificationStatus : NotificationStatus? = null,

    @SerializedName("notificationEvent")
    val notificationEvent : NotificationModel.NotificationEvent? = null,

    @SerializedName("notificationEventDetail")
    val notificationEventDetail : GetNotificationDetailsQuery.NotificationEvent ? = null ,

    val sequence: Int? = null

    ){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != NewsInfoSecond::class.java) return false

        other as NewsInfoSecond

        if (id != other.id) return false
        if (messageId != other.messageId) return false
        if (createdAt != other.createdAt) return false
        if (notificationStatus != other.notificationStatus) return false
        if (notificationEvent != other.notificationEvent) return false
        if (notificationEventDetail != other.notificationEventDetail) return false

        return true
    }

    /**
     * messageId is a var yet feeds this hash. Changing it while the entry is a key in a HashMap or
     * HashSet leaves the entry stored under the old hash, and lookups miss it.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (notificationStatus?.hashCode() ?: 0)
        result = 31 * result + (notificationEvent?.hashCode() ?: 0)
        result = 31 * result + (notificationEventDetail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewsInfoSecond(id = $id, messageId = $messageId, createdAt = $createdAt, notificationStatus = $notificationStatus, notificationEvent = $notificationEvent, notificationEventDetail = $notificationEventDetail)"
    }

}
