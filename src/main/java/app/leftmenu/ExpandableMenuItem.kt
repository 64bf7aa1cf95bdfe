/*
 * A left-menu child row in a FlexibleAdapter list that shows a title and an icon. It shows or
 * hides its child content according to its own isExpanded flag, and it reacts to taps anywhere on
 * the row. A tap reports a click, then passes a LeftMenuSelectedItem of type ITEM and
 * CounterTriggerC to the two trigger callbacks.
 */
package app.leftmenu

import android.view.View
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

class ExpandableMenuItem(
    private val title: String?,
    private val imageUrl: String?,
    private val sectionId: String?,
    var onItemClick: TriggerLiveData?,
    var onMenuItemClick: TriggerLiveData?,
    var isExpanded: Boolean = false
) : ExpandableItem() {

    init {
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_left_menu_expandable1
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        viewHolder: FlexibleViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        viewHolder?.itemView?.run {
            findViewById<TextView>(ViewIds.tv_name).text = title
            findViewById<ImageView>(ViewIds.iv_icon).setImageURI(imageUrl)
            setOnClickListener(::handleItemClick)
            // Visibility follows the isExpanded property, not the adapter's expansion state, so a
            // change to the flag shows only after the row is bound again.
            findViewById<View>(ViewIds.rl_child_content).visibility =
                if (isExpanded) View.VISIBLE else View.GONE
        }
    }

    private fun handleItemClick(view: View) {
        // For a sectionId of "A-7", the analytics event receives "7", but the selection carries
        // the unfiltered "A-7". A null or empty id does nothing.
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
}
