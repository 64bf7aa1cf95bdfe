/*
 * Supplies the fixed help_footer_item layout to a FlexibleAdapter list; the item carries no data,
 * so every instance draws the same row.
 */
package footer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Row closing the contact form of the help screen, between its fields and the submit button.
 * Item with no bound data: only its layout is shown.
 */
class FooterItem : BaseItem() {

    override fun getLayoutRes(): Int {
        return R.layout.help_footer_item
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
