/*
 * Handles a tap on a notification as a Trigger built with code 12. handleClick records analytics
 * and, when it can, registers the notification detail navigator for messageId with the
 * communicator.
 */
package app.trigger2

import app.cart.AnalyticsEvents
import app.communicator.FragmentCommunicator
import app.trigger.Trigger
import com.sylatra.widgets.logDebug
import notification.NotifyDetailFragment

/**
 * Open notification detail fragment.
 */
class OpenNotifyDetailScreen(
    private val title: String? = null,
    private val body: String? = null,
    private val messageId: String? = null
) : Trigger(12) {
    fun handleClick(communicator: FragmentCommunicator?) {
        // The debug log and the analytics event both need title and body to be non-empty;
        // logNotificationOpen receives title first, then body.
        if (!title.isNullOrEmpty() && !body.isNullOrEmpty()) {
            logDebug(
                OpenNotifyDetailScreen::class.java,
                "openNotificationEvent: $body - $title"
            )
            AnalyticsEvents.instance.logNotificationOpen(title, body)
        }

        // Navigation needs a non-blank messageId and a non-null communicator; otherwise the click
        // only logs.
        if (messageId.isNullOrBlank() || communicator == null) return
        communicator.register(NotifyDetailFragment.createNavigator(messageId))
    }

    /**
     * Identity is messageId plus the base state; title and body are ignored by equals, hashCode
     * and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenNotifyDetailScreen

        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (messageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenNotifyDetailScreen(messageId=$messageId)"
    }
}
