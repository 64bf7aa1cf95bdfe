/*
 * Binds one order detail row in a FlexibleAdapter list: a title from a string resource, a value
 * text, an icon from a Uri, and two views whose visibility the constructor flags control.
 */
package app.presentation.item

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.SafeViewHolder
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class OrderInfoItem(
    private val image: Uri,
    private val titleRes: Int,
    private val value: String,
    private val showDivider: Boolean = true,
    var collapsed: Boolean = false,
) : BaseItem() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: SafeViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        // A null holder, or a holder without a root view, leaves the row unbound.
        holder?.itemRoot?.apply {
            findViewById<TextView>(ViewIds.titleText).setText(titleRes)
            findViewById<TextView>(ViewIds.valueText).text = value
            findViewById<ImageView>(ViewIds.iconImage).setImageURI(image, null)
            findViewById<View>(ViewIds.dividerView).isVisible = showDivider
            // collapsed is mutable, so a caller can change it and rebind the row to show or hide
            // this view without building a new item.
            findViewById<View>(ViewIds.collapsedView).isVisible = collapsed
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_order_info
}
