/*
 * Binds one notification to a row and routes its taps to two weakly held collaborators. The
 * Listener owns which notification is selected and reacts to opening; the Callback records that
 * messages were seen or read. bindView draws the row from notify and the listener's current
 * selection, then installs the tap, long-press and delete handlers. setSelected reports a change
 * to the listener before it redraws the bound view. Because both references are weak, each call is
 * skipped once its target is gone.
 */
package app.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NewsInfoSecond
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.data.type.NotificationStatus
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

/**
 * One row of the notification list: the message title, text and date, bold while unseen. A tap
 * opens it and marks it seen; a long press selects it and shows its delete button, which asks the
 * repository to delete the message. Only one row is selected at a time (the listener keeps it).
 */
class NotificationItem(
    var notify: NewsInfoSecond,
    repository: Callback?,
    listener: Listener
) : BaseItem() {

    interface Listener {
        fun onItemClick(item: NotificationItem)
        fun isCurrentNotify(notify: NewsInfoSecond): Boolean
        fun selectNotify(notify: NewsInfoSecond, select: Boolean)
    }

    interface Callback {
        fun markAsRead(item: NotificationItem)
        fun onItemSeen(item: NotificationItem)
    }

    /**
     * Both are held weakly so a row never keeps its screen or view model alive.
     */
    private val repository = WeakReference(repository)
    private val listener = WeakReference(listener)

    override fun getLayoutRes(): Int = R.layout.notification_item

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        val message = notify.notificationEvent?.notificationMessage
        // Any status other than SEEN, null included, counts as unseen: bold title and visible dot.
        val unseen = notify.notificationStatus != NotificationStatus.SEEN
        view.findViewById<TextView>(R.id.notificationTitle)?.apply {
            text = message?.title
            setTypeface(null, if (unseen) Typeface.BOLD else Typeface.NORMAL)
        }
        view.findViewById<TextView>(R.id.notificationContent)?.text = message?.content
        view.findViewById<TextView>(R.id.notificationDate)?.text = notify.createdAt
        view.findViewById<View>(R.id.unreadDot)?.visibility = if (unseen) View.VISIBLE else View.INVISIBLE
        // A missing listener counts as not selected, so the delete button stays hidden.
        showSelection(view, listener.get()?.isCurrentNotify(notify) == true)

        view.setOnClickListener {
            // onItemSeen runs before onItemClick, so the seen state is reported before the row is
            // opened.
            repository.get()?.onItemSeen(this)
            listener.get()?.onItemClick(this)
        }
        view.setOnLongClickListener {
            // Toggles: a row that is the listener's current one is deselected, and any other row
            // is selected.
            setSelected(listener.get()?.isCurrentNotify(notify) != true)
            true
        }
        view.findViewById<View>(R.id.deleteButton)?.setOnClickListener {
            // Deselects before markAsRead, so the listener no longer holds this row as current.
            setSelected(false)
            repository.get()?.markAsRead(this)
        }
    }

    /**
     * Selecting tells the listener first, so it can clear the row selected before.
     */
    fun setSelected(selected: Boolean) {
        listener.get()?.selectNotify(notify, selected)
        getItemView()?.let { showSelection(it, selected) }
    }

    private fun showSelection(view: View, selected: Boolean) {
        view.isSelected = selected
        view.findViewById<View>(R.id.deleteButton)?.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /**
     * Equal notify values make equal rows, so the adapter matches a rebuilt row for the same
     * message.
     */
    override fun equals(other: Any?): Boolean = other is NotificationItem && other.notify == notify

    override fun hashCode(): Int = notify.hashCode()
}
