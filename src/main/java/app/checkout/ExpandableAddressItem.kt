/*
 * Header row of an expandable address section in a flexible-adapter list. It starts expanded and
 * binds its title, top divider and header padding. Through its own view holder it rotates the
 * expand button and reports the current state to an ExpandListener on every bind. The listener is
 * reached through a weak reference, which is refreshed at each bind and read by the holder when it
 * calls onExpanded and onChildrenShown, or onCollapsed.
 */
package app.checkout

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.expandable.ExpandableBaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class ExpandableAddressItem(
    private val expandName: String,
    private val hideTopDivider: Boolean,
    private val listener: ExpandListener
) : ExpandableBaseItem(), View.OnClickListener {

    /**
     * Set in bindViewHolder, so the holder has no listener to call before the first bind.
     */
    private var callbackRef: WeakReference<ExpandListener>? = null

    init {
        // A section is shown open when it is first added.
        isExpanded = true
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ExpandableViewHolder {
        return AddressViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ExpandableViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        val itemView = holder?.itemView ?: return
        // Converts the 16dp dimension to whole pixels. If resources are missing, the padding falls
        // back to 0.
        val dp16 = itemView.resources?.getDimension(R.dimen.dp_16)?.toInt() ?: 0
        callbackRef = WeakReference(listener)
        val addressHolder = holder as AddressViewHolder
        if (hideTopDivider) {
            itemView.findViewById<View>(ViewIds.topDivider).visibility = View.GONE
        } else {
            itemView.findViewById<View>(ViewIds.topDivider).visibility = View.VISIBLE
        }
        // The adapter's expanded state for this position, not this item's flag, sets the arrow and
        // chooses the callbacks. Because this runs on every bind, the listener hears the same
        // state again each time the row is rebound.
        addressHolder.updateExpandState(position)

        itemView.findViewById<TextView>(ViewIds.expandNameText).text = expandName

        // When expanded, the bottom padding is 0 so the header sits against its children. When
        // collapsed, all four sides get the same padding; for example, 48 px of dp_16 gives 48 px
        // on each side.
        if (isExpanded) {

            itemView.findViewById<ConstraintLayout>(ViewIds.headerContainer).setPadding(dp16, dp16, dp16, 0)
        } else {
            itemView.findViewById<ConstraintLayout>(ViewIds.headerContainer).setPadding(dp16, dp16, dp16, dp16)
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_parent_address

    inner class AddressViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ) : ExpandableViewHolder(view, adapter, false) {

        fun updateExpandState(position: Int) {
            // Expanded: the arrow turns to 180 degrees, then onExpanded is called, followed by
            // onChildrenShown. Collapsed: the arrow returns to 0 and only onCollapsed is called.
            if (mAdapter.isExpanded(position)) {
                itemView.findViewById<ImageButton>(ViewIds.expandButton).rotation = 180f
                callbackRef?.get()?.onExpanded()
                callbackRef?.get()?.onChildrenShown()
            } else {
                itemView.findViewById<ImageButton>(ViewIds.expandButton).rotation = 0f
                callbackRef?.get()?.onCollapsed()
            }
        }

        fun isExpandable(): Boolean {
            return true
        }
    }

    override fun onClick(view: View?) {
        isExpanded = isExpanded
    }

    /**
     * Called from updateExpandState on every bind, so an implementation may receive the same
     * callback several times in a row.
     */
    interface ExpandListener {

        fun onExpanded()

        fun onChildrenShown()

        fun onCollapsed()

    }

    companion object
}
