/*
 * A non-selectable footer row for the left menu whose only behaviour is a tap handler on its
 * footer container. The tap passes a LeftMenuSelectedItem of type FOOTER, with no section id, to
 * one trigger, then passes CounterTriggerC to the other. Any trigger that is null is skipped.
 * Binding uses the item's own FooterMenuViewHolder, which createViewHolder builds.
 */
package app.leftmenu

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.trigger.CounterTriggerC
import app.trigger.TriggerLiveData
import app.trigger2.LeftMenuSelectedItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import expandableitems.ExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.leftmenu.LeftMenu.Entry.ItemType
import eu.davidea.viewholders.FlexibleViewHolder

class FooterMenuItem(
    private var onFooterMenuItemClicked: TriggerLiveData?,
    private var onMenuItemClicked: TriggerLiveData?
) : ExpandableItem() {

    init {
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_left_menu_footer
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ): FlexibleViewHolder {
        return FooterMenuViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        viewHolder: FlexibleViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        viewHolder?.itemView?.run {
            val footerItem = findViewById<LinearLayout>(ViewIds.ll_footer_menu_item)
            // The listener is set again on every bind, replacing the previous one when a view is
            // reused.
            footerItem.setOnClickListener(::handleFooterClick)
        }
    }

    /**
     * The footer selection carries no section id, only ItemType.FOOTER. It is resolved before the
     * counter trigger, so that is the order in which the two triggers fire.
     */
    private fun handleFooterClick(view: View) {
        onFooterMenuItemClicked?.resolve(
            LeftMenuSelectedItem(
                null,
                ItemType.FOOTER
            )
        )
        onMenuItemClicked?.resolve(CounterTriggerC)
    }

    class FooterMenuViewHolder(
        private val view: View?,
        private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ) :
        FlexibleViewHolder(view, adapter, false) {

        fun isExpandable(): Boolean {
            return true
        }
    }
}
