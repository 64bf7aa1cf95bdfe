/*
 * A left-menu header row in a FlexibleAdapter list that shows a title and an icon. It shows an
 * arrow only when it has sub-items, and turns that arrow to match the adapter's expanded state.
 * Binding goes through the item's own view holder, whose updateExpandIcon reads the expansion
 * state and reports an expand event. A tap on the title area reports a click, then passes a
 * LeftMenuSelectedItem and CounterTriggerC to the two trigger callbacks.
 */
package app.leftmenu

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.trigger.CounterTriggerC
import app.trigger.TriggerLiveData
import app.trigger2.LeftMenuSelectedItem
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import expandableitems.ExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.leftmenu.LeftMenu.Entry.ItemType
import eu.davidea.viewholders.FlexibleViewHolder

class ExpandableMenuGroup(
    private var title: String?,
    private var imageUrl: String?,
    private val sectionId: String?,
    private var onItemClick: TriggerLiveData?,
    private var onMenuItemClick: TriggerLiveData?
) : ExpandableItem() {

    init {
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_left_menu_expandable2
    }


    /**
     * Returning ExpandableMenuViewHolder here is what lets bindViewHolder cast the holder to that
     * type; any other holder class would make that cast throw.
     */
    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ): FlexibleViewHolder {
        return ExpandableMenuViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        viewHolder: FlexibleViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        // A blank sectionId becomes null, and any other id keeps only its digits, so "sec-12a3"
        // gives "123", which is the value the expand event reports.
        viewHolder?.itemView?.run {
            (viewHolder as ExpandableMenuViewHolder).updateExpandIcon(
                position,
                sectionId?.takeIf { it.isNotBlank() }?.filter { char -> char.isDigit() },
                title
            )
            findViewById<TextView>(ViewIds.tv_name).text = title
            findViewById<ImageView>(ViewIds.iv_icon).setImageURI(imageUrl)
            // The arrow is hidden when the sub-item count is zero or less, so rows without
            // children show no expand control.
            findViewById<ImageButton>(ViewIds.iv_arrow_btn).visibility =
                if (subItemsCount <= 0) View.GONE else View.VISIBLE
            // Only the title container gets handleItemClick, and this binding sets no listener on
            // the arrow button.
            findViewById<LinearLayout>(ViewIds.ll_title_container).setOnClickListener(::handleItemClick)
        }
    }


    private fun handleItemClick(view: View) {
        // A null or empty id ends the click with nothing reported or resolved. A blank id passes
        // this check, but its digit filter yields an empty string.
        if (!sectionId.isNullOrEmpty()) {
            val sectionIdNumSeq = sectionId.filter { it.isDigit() }
            AnalyticsEvents.instance.logClickLeftMenuSection(sectionIdNumSeq, title)
            onItemClick?.resolve(
                LeftMenuSelectedItem(
                    sectionId,
                    ItemType.ITEM
                )
            )
            onMenuItemClick?.resolve(CounterTriggerC)
        }
    }

    class ExpandableMenuViewHolder(
        private val view: View?,
        private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ) :
        FlexibleViewHolder(view, adapter, false) {

        fun isExpandable(): Boolean {
            return true
        }

        /**
         * binds and handles the UI when the list is in collapsed or expanded state
         */
        fun updateExpandIcon(position: Int, sectionIdNumSeq: String?, title: String?) {
            // An expanded position gets a 180-degree arrow and any other position gets 0. Because
            // the logging call sits inside this choice, every bind of an expanded position sends
            // one expand event.
            itemView.findViewById<ImageButton>(ViewIds.iv_arrow_btn).rotation =
                if (mAdapter.isExpanded(position)) {
                    AnalyticsEvents.instance.logExpandLeftMenuSection(sectionIdNumSeq, title)
                    180f
                } else {
                    0f
                }
        }

    }
}
