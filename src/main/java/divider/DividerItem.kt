/*
 * Supplies a fixed divider layout to a FlexibleAdapter list; the item carries no data, so every
 * instance draws the same row.
 */
package divider

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Divider row between the help list's header and its content.
 * Item with no bound data: only its layout is shown.
 */
class DividerItem : BaseItem() {

    override fun getLayoutRes(): Int {
        return R.layout.help_divider_item
    }

    /**
     * Left empty because nothing in the layout varies per row, so a rebind or a payload update has
     * nothing to refresh.
     */
    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
    }
}
