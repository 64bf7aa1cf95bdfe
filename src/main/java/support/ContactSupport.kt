/*
 * Two entry points to the same support dialog: ContactSupport.open launches ChatSupportDialog when
 * there is an activity, and ContactSupportDialog.show forwards to it.
 */
package support

import androidx.fragment.app.FragmentActivity
import app.support.ChatSupportDialog

/**
 * Opens the customer-support chooser (call centre, Messenger, web chat) over an activity.
 */
object ContactSupport {
    /** Does nothing when there is no activity, e.g. after the fragment was detached. */
    fun open(activity: FragmentActivity?) {
        activity?.let { ChatSupportDialog.launch(it) }
    }
}

/**
 * The profile screen's name for the same support chooser.
 */
object ContactSupportDialog {
    /**
     * Adds no behaviour of its own; a null activity is ignored in the same way.
     */
    fun show(activity: FragmentActivity?) = ContactSupport.open(activity)
}
