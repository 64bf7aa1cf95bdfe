/*
 * Supplies the fixed help_header_item layout to a FlexibleAdapter list; the item carries no data,
 * so every instance draws the same row.
 */
package header

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Row above the help list that opens the feedback form when clicked (HelpFragment handles the click).
 * Item with no bound data: only its layout is shown.
 */
class HeaderItem : BaseItem() {

    override fun getLayoutRes(): Int {
        return R.layout.help_header_item
    }

    /**
     * Left empty because nothing in the layout varies per row; the click is not handled by this
     * item.
     */
    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
    }
}
